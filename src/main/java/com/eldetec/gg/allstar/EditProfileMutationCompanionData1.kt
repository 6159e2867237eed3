package com.eldetec.gg.allstar

import app.graphql.input.MutationSelections

internal object EditProfileMutationCompanionData1 : (MutationSelections) -> Unit {
    /**
     * Passing this leaves the selection unchanged.
     */
    override fun invoke(selection: MutationSelections) {
        // Default builder block: sets nothing
    }
}

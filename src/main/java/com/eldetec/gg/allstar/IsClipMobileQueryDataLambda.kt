/*
 * Acts as a selection callback that adds nothing to the given selections.
 */
package com.eldetec.gg.allstar

import app.graphql.input.QuerySelections

internal object IsClipMobileQueryDataLambda : (QuerySelections) -> Unit {
    override fun invoke(obj: QuerySelections) {}
}

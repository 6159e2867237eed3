/*
 * Adds a reaction through the shared database manager, then refreshes the reaction count only when
 * that add succeeds.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.apollographql.apollo3.api.Optional
import app.graphql.input.ReactionInput

/** Add the reaction and reload the reaction count when that succeeded. */
internal suspend fun ClipsPagerViewModel.sendReaction(context: Context, reactionInput: ReactionInput): Boolean {
    // A null result from addReaction counts as failure.
    val success = DBManager.getInstance(context).addReaction(Optional.Present(reactionInput)) ?: false
    if (success) {
        loadReactionCount(context)
    }
    return success
}

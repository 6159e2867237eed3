/*
 * Sums reaction counts for the current clip and picks which reaction to highlight, writing the
 * results into selectedReaction, promoTabs and carouselPageState. Any exception is sent to Sentry
 * and logged instead of being thrown, so the view model keeps whatever values were set before the
 * failure.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import android.util.Log
import com.eldetec.gg.allstar.BuildConfig
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.LogTag
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Optional
import defaults.ReactionDefaults
import io.sentry.Sentry
import app.user.ClipItem

internal suspend fun ClipsPagerViewModel.loadReactionCountInternal (
    context: Context,
    currentVideo: ClipItem?
) {
    try {
        val dbManager: DBManager = DBManager.getInstance(context)
        // A null clip or clip id sends the query with an empty identifier.
        val response = dbManager.getLatestComments(Optional.Present(currentVideo?.clip?.clipId ?: ""))
        var total = 0
        // get the reaction with the highest count
        var maxCount = 0
        var emojiSelected = selectedReaction
        for (reaction in response.orEmpty()) {
            val count = reaction?.count ?: 0
            total += count
            // Using >= lets a later entry win a tie: counts 3, 5, 5 select the third reaction.
            // maxCount still rises for entries whose reaction is null, so such an entry can stop a
            // later, smaller count from being chosen.
            if (count >= maxCount && reaction?.reaction != null) {
                emojiSelected = reaction.reaction
            }
            maxCount = maxOf(maxCount, count)
        }
        selectedReaction = emojiSelected
        if (total == 0) { // if no reactions, default to fire
            selectedReaction = reaction.FIRE
        }
        // A null response falls back to ReactionDefaults.counts, but an empty list is kept as is.
        promoTabs = response ?: ReactionDefaults.counts
        carouselPageState.intValue = total
    } catch(e: Exception) {
        Sentry.captureException(e)
        val message = e.message ?: "Unknown error"
        when (BuildConfig.DEBUG) {
            true -> Log.d(LogTag.TAG_ERROR.tag, "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: $message")
            else -> Log.e(LogTag.TAG_ERROR.tag, "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: $message")
        }
    }
}

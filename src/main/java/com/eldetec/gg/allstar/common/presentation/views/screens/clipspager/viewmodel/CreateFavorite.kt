/*
 * Toggles a clip's favorite status on the server, then fetches the clip again and swaps the
 * refreshed item into the clip list flow chosen by clipType. The caller gets the outcome through
 * isUpdated, not a return value. Any exception is logged and swallowed, and isUpdated keeps
 * whatever it last held.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import app.user.ClipItem
import app.user.UserObject
import com.eldetec.gg.allstar.FavoriteCreateMutation
import com.eldetec.gg.allstar.FavoriteDeleteMutation
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import kotlin.jvm.internal.Ref

internal suspend fun ClipsPagerViewModel.createFavoriteInternal(
    isUpdated: Ref.BooleanRef,
    isFav: Boolean,
    context: Context,
    clipId: String,
    uo: UserObject?,
    clipType: ClipType
) {
    try {
        // isFav is the current state: false creates a favorite and true deletes it. A response of
        // another type, or one with no success flag, counts as false.
        isUpdated.element = if (!isFav) {
            val response = DBManager.getInstance(context).favoriteCreate(clipId)
            (response as? FavoriteCreateMutation.Data)?.favoriteCreate?.success ?: false
        } else {
            val response = DBManager.getInstance(context).favoriteDelete(clipId)
            (response as? FavoriteDeleteMutation.Data)?.favoriteDelete?.success ?: false
        }

        // The clip is fetched again even when the toggle failed. Only the list replacement below
        // depends on success.
        val resp = DBManager.getInstance(context).getClip(clipId)
        val clipData = clipsUseCases.transform(resp)
        // Without a user object no ClipItem is built, so no list is updated.
        val upItem = uo?.let {
            ClipItem(
                clip = clipData, user = it
            )
        }

        if (isUpdated.element && upItem != null) {
            // SINGLE_CLIP writes into _risingStars. Clip types not listed change nothing.
            when (clipType) {
                ClipType.POPULAR -> ClipsPagerViewModel.replaceClipInFlow(this, _popularClips, clipId, upItem)
                ClipType.CREATIVE -> ClipsPagerViewModel.replaceClipInFlow(this, _creativeClips, clipId, upItem)
                ClipType.FOLLOWING -> ClipsPagerViewModel.replaceClipInFlow(this, _followingClips, clipId, upItem)
                ClipType.SINGLE_CLIP -> ClipsPagerViewModel.replaceClipInFlow(this, _risingStars, clipId, upItem)
                ClipType.CREATED_DATE -> ClipsPagerViewModel.replaceClipInFlow(this, _createdDateClips, clipId, upItem)
                ClipType.PROMOS -> ClipsPagerViewModel.replaceClipInFlow(this, _carouselPromos, clipId, upItem)
                ClipType.USER -> ClipsPagerViewModel.replaceClipInFlow(this, _userClips, clipId, upItem)
                else -> {

                }
            }
        }
    } catch (e: Exception) {
        // The log line holds the file name of the exception's first stack frame, the line number
        // of this logging site and the thread name.
        val stackTrace = e.stackTrace
        "${stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: $e".let {
            AppLogger.log(
                it
            )
        }
    }
}

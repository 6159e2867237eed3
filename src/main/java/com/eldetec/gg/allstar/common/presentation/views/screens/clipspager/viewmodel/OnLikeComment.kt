package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import android.content.Context
import com.eldetec.gg.allstar.AppConfig

/** Like the comment when [likes] doesn't contain [userId], unlike it otherwise, log the
 * click, then store the returned comment at [index] in the comment list. */
internal suspend fun ClipsPagerViewModel.likeCommentInternal(
    context: Context,
    commentId: String,
    likes: List<String>,
    userId: String,
    index: Int
) {
    // Membership of the current user's id in the existing likes decides direction, so a duplicate
    // id still counts as already liked.
    val isLiking = !likes.contains(userId)
    val apiResult = if (isLiking)
        commentsUseCases.likeComment.execute(commentId)
    else
        commentsUseCases.unlikeComment.execute(commentId)

    // analytics
    val eventName = if (isLiking) "Android App - Like Comment - Click" else "Android App - Unlike Comment - Click"
    AnalyticsTracker.getInstance(context).track(
        eventName,
        currentClipLiveData.value?.clip?.clipId ?: "",
        commentId,
        AppConfig.cachedClient?.userId ?: "",
        ClipsPagerViewModel.buildDeviceInfo()
    )

    // update local state
    val updated = apiResult
    // A null result leaves the list untouched; the click is still tracked above even when the call
    // returned nothing.
    if (updated != null) {
        // Replace the entry with the returned comment.
        val current = _comments.value.toMutableList()
        // Throws if index is outside the current list, for example after the list was reloaded
        // shorter.
        current[index] = updated
        // A fresh list is assigned so observers see a new value rather than an in-place edit.
        _comments.value = current
    }
}

package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import com.eldetec.gg.allstar.AppConfig
import app.user.ClipItem

/** Toggle comments on the clip [clipId]. */
internal suspend fun ClipsPagerViewModel.handleToggle(context: Context, clipId: String): ClipItem? {
    val clip = commentsUseCases.toggleComments.execute(clipId)
    // Reload the clip list, then publish the toggled clip if there is one.
    val cachedUserId = AppConfig.cachedClient?.userId
    // True when no user is cached or the clip belongs to someone else; then local clip data is
    // deleted on reload.
    val isOtherUser = !(cachedUserId != null && cachedUserId == selectedUser.userId)
    ClipsPagerViewModel.getClipsForUser(this, context, searchClips.value, resetPagination = true, isOtherUser = isOtherUser)
    // A null toggle result skips publishing, but the reload above still runs.
    if (clip != null) {
        currentClipLiveData.postValue(clip)
    }
    return clip
}

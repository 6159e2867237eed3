package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.apollographql.apollo3.api.Optional
/** Load the profile of [userId], queue it and open the profile clips pager. */
internal suspend fun ClipsPagerViewModel.viewUserProfileInternal(context: Context, userId: String) {
    try {
        val dbManager = DBManager.getInstance(context)
        // The user id is wrapped in Optional.Present before the profile request.
        val fragment = dbManager.getUserProfile(Optional.Present(userId))
        val profile = apiClient.profileConverter.transform(fragment)
        pendingClipIds.add(profile!!)
        // Navigation is skipped when navController is null, but the profile stays queued.
        navController?.navigate("profileClipsPager")
    } catch (e: Exception) {
        // Any failure while loading or converting is only logged, so nothing is queued and no
        // navigation happens.
        AppLogger.log("${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: $e")
    }
}

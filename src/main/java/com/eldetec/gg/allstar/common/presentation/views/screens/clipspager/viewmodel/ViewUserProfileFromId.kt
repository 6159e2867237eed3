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
        // AppScreens queues it and opens the profile clips pager with the controller on screen (a
        // tapped push sets the content again, which replaces the controller this call started with).
        pendingDeeplinkState.value = profile!!
    } catch (e: Exception) {
        // Any failure while loading or converting is only logged, so nothing is queued and no
        // navigation happens.
        AppLogger.log("${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: $e")
    }
}

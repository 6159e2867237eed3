/*
 * Loads the profile of a user picked from a comment, stores it in pendingDeeplinkState, and then
 * sends a Rudderstack click event. The profile is read through DBManager, cast to the query's
 * UserProfile type and mapped by the api client's profile converter. Tracking runs only after the
 * profile is assigned, so a tracking failure caught below leaves the deeplink state already set.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.GetUserProfileQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.apollographql.apollo3.api.Optional
import com.eldetec.gg.allstar.AllstarApp
import com.rudderstack.android.sdk.core.RudderProperty
import kotlinx.coroutines.launch

internal fun ClipsPagerViewModel.goToUserProfileInternal(context: Context, userId: String, commentId: String) = viewModelScope.launch {
    val dbManager = DBManager.getInstance(context)
    val userProfileQuery = dbManager.getUserProfile(Optional.Present(userId))
    // The as? cast yields null instead of throwing when the result is some other type, so the
    // converter may receive null.
    val userProfileDetails = userProfileQuery as? GetUserProfileQuery.UserProfile
    val mappedProfileDetails =
        apiClient.profileConverter.transform(userProfileDetails)
    pendingDeeplinkState.value = mappedProfileDetails

    // Rudderstack
    // Missing clip or user ids are sent as empty strings, so the event is still recorded.
    val clipId = currentClipLiveData.value?.clip?.clipId ?: ""
    val userIdRudder = AppConfig.cachedClient?.userId ?: ""
    val deviceInfo = ClipsPagerViewModel.buildDeviceInfo()

    // Only the tracking call is guarded; a failure here is logged and does not undo the pending
    // deeplink assigned above.
    try {
        val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
        val properties = RudderProperty().apply {
            put("clipId", clipId)
            put("commentId", commentId)
            put("userId", userIdRudder)
            put("deviceInfo", deviceInfo)
        }
        rudderClient.track("Android App - Go To Profile from Comment - Click", properties)
    } catch (e: Exception) {
        // The log prefix comes from a fresh Throwable's top stack frame, which gives this file's
        // name and line, followed by the current thread name.
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
    }
}

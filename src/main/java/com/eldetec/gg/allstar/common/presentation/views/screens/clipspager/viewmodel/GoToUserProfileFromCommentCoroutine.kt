package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.allstar.mapping.ProfileConverter
import com.eldetec.gg.allstar.AllstarApp
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.GetUserProfileQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.apollographql.apollo3.api.Optional
import com.rudderstack.android.sdk.core.H_2
import com.rudderstack.android.sdk.core.p_2
import kotlinx.coroutines.launch

/**
 * Launched in viewModelScope, so the lookup and the analytics call stop when the view model is
 * cleared. The profile is mapped and published before tracking starts.
 */
fun ClipsPagerViewModel.goToUserProfileFromCommentCoroutine(context: Context, userId: String, commentId: String) = viewModelScope.launch {
    val dbManager = DBManager.getInstance(context)
    val userProfileQuery = dbManager.getUserProfile(Optional.present(userId))
    // A result that is not a UserProfile becomes null here, and null is what goes to the
    // converter.
    val userProfileDetails = userProfileQuery as? GetUserProfileQuery.UserProfile
    val mappedProfileDetails =
        (apiClient.converter as ProfileConverter).convert(userProfileDetails)
    pendingDeeplinkState.value = mappedProfileDetails

    // Rudderstack
    val analyticsTracker = AnalyticsTracker.getInstance(context)
    // Missing clip or user ids are sent as empty strings, so the event is still recorded.
    val clipId = currentClipLiveData.value?.clipData?.clipId ?: ""
    val userIdRudder = AppConfig.cachedClient?.userId ?: ""
    val deviceInfo = buildDeviceInfo()

    // Only the tracking call is guarded. A failure in the profile lookup above is not caught here.
    try {
        val application = AllstarApp.instance
        val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
        val properties = H_2().apply {
            a(clipId, "clipId")
            a(commentId, "commentId")
            a(userIdRudder, "userId")
            a(deviceInfo, "deviceInfo")
        }
        p_2.d("Android App - Go To Profile from Comment - Click", properties)
    } catch (e: Exception) {
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
    }
}

/*
 * Turns a user id from an incoming intent into a mapped profile and publishes it through
 * pendingIntentProfile. The lookup, cast and conversion follow the same chain as the
 * comment-to-profile path. Here the whole chain sits inside the try, so a lookup or conversion
 * failure is logged instead of escaping the launched coroutine.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.eldetec.gg.allstar.GetUserProfileQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.launch

internal fun ClipsPagerViewModel.loadProfileIntent(context: Context, userId: String) = viewModelScope.launch {

    try {

        val dbManager = DBManager.getInstance(context)
        val userProfileQuery = dbManager.getUserProfile(Optional.Present(userId))
        val userProfileDetails = userProfileQuery as? GetUserProfileQuery.UserProfile
        val mappedProfileDetails =
            apiClient.profileConverter.transform(userProfileDetails)
        // The log below runs only after this assignment succeeds.
        pendingIntentProfile.value = mappedProfileDetails

        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, =========> handleIntentProfile :  userId=$userId")
    } catch (e: Exception) {
        AppLogger.log("${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: $e")
    }
}

/*
 * Routes a promo call-to-action link by the path of its URI. A path under /u/ is a profile link:
 * its last segment becomes the user id, which is looked up and published to pendingIntentProfile.
 * A /studio path either opens the whole link with a view intent or falls back to in-app
 * navigation, and /match-history navigates in app. Any other path does nothing.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.eldetec.gg.allstar.GetUserProfileQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import com.eldetec.gg.allstar.common.utils.navigateToPage
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.launch

internal fun ClipsPagerViewModel.loadPromoCta(action: String, context: Context) = viewModelScope.launch {

    val intentUri = action.toUri()
    // Returning from the launched block ends the coroutine quietly when the action has no usable
    // path.
    val intentPath = intentUri?.path?.takeIf { it.isNotNullOrEmpty() } ?: return@launch

    when {
        intentPath.startsWith("/u/") -> {
            // For example, path /u/abc123 gives abc123, while a trailing slash, as in /u/abc123/,
            // gives an empty id.
            val userId  = intentPath.substring(intentPath.lastIndexOf('/') + 1)

            val dbManager = DBManager.getInstance(context)
            val userProfileQuery = dbManager.getUserProfile(Optional.Present(userId))
            val userProfileDetails = userProfileQuery as? GetUserProfileQuery.UserProfile
            val mappedProfileDetails = apiClient.profileConverter.transform(userProfileDetails)
            pendingIntentProfile.value = mappedProfileDetails

            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, =========> handlePromoCTA :  user=$userId")
        }
        // Paths that start with "/studio" land here.
        intentPath.startsWith("/studio") -> {
            // getQueryParameter returns null when the parameter is absent, so a missing game sends
            // the user to the in-app studio page instead.
            val game = intentUri.getQueryParameter("game")
            val type = intentUri.getQueryParameter("type")?: ""

            val intent= Intent(Intent.ACTION_VIEW, Uri.parse(action))
            when {
                game != null && type != null -> {
                    try {
                        context.startActivity(intent)
                    }catch (e: ActivityNotFoundException){
                        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, =========> handlePromoCTA exception : $e")
                    }
                }
                else -> {
                    navigateToPage(navController, "studio")
                }
            }
        }
        intentPath.startsWith("/match-history") -> {
            navigateToPage(navController, "matchHistory")
        }
    }
}

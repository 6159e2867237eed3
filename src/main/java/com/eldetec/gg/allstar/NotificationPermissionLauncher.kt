/*
 * Handles the result of a notification permission request; the class is itself a function from
 * Boolean to Unit. On a grant it waits for the FCM token task and records the grant only if that
 * task succeeds, AppConfig has a cached client and analytics is not enabled. On a denial it stores
 * push_notifications_denied as true and tracks it, unless firstTimeDecline is set, and then clears
 * that flag.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.google.firebase.messaging.FirebaseMessaging

internal class NotificationPermissionLauncher(
    private val context: Context,
    private val firstTimeDecline: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // After permission is granted, get the FCM token first
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed token task is logged and ends the callback, so nothing is stored or
                    // tracked for this grant.
                    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, return@addOnCompleteListener")
                    return@addOnCompleteListener
                }
                // Both conditions must hold: with a cached client but analytics enabled, a granted
                // permission fetches nothing and records nothing.
                if (AppConfig.cachedClient != null && !AppConfig.isAnalyticsEnabled) {
                    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, getFCMTokenForUser")
                    fetchToken()
                    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Push notification permission accepted")
                    PrefsDataStore.getInstance(context)
                        .prefs
                        .edit()
                        .putBoolean("push_notifications_denied", false)
                        .apply()
                    AnalyticsTracker.getInstance(context)
                        .trackPushNotificationPermission(true)
                }
            }
        } else {
            // For example, if the flag starts true, the first denial is not recorded and the flag
            // becomes false, so the second denial is stored and tracked.
            if (!firstTimeDecline.value) {
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Push notification permission denied")
                PrefsDataStore.getInstance(context)
                    .prefs
                    .edit()
                    .putBoolean("push_notifications_denied", true)
                    .apply()
                AnalyticsTracker.getInstance(context)
                    .trackPushNotificationPermission(false)
            }
            firstTimeDecline.value = false
        }
    }
}

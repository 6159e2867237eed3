/*
 * Chooses what the watch route composes, based on the activity's launch intent. When the intent
 * has a watchActionId extra, the code handles a push-notification launch. It copies the share id
 * into the clips pager view model's search query. It then either opens the clip in a browser or
 * navigates to the profile route, and cancels the notification. Otherwise it shows WatchScreen
 * and, while the view model reports takeover promos, an AnnouncementsModal wired to
 * AddWatchScreenDismissPromos and AddWatchScreenPromoCta.
 */
package com.eldetec.gg.allstar

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.components.promotions.AnnouncementsModal
import com.eldetec.gg.allstar.common.presentation.views.screens.watch.WatchScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.findActivity

internal class AddWatchScreenContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val localContext = LocalContext.current
        val model = localClipsPagerViewModel.current
        val intent = findActivity(localContext).intent
        // These side effects run directly in composition. Removing watchActionId below sends the
        // next recomposition to the WatchScreen branch instead of repeating them.
        if (intent.hasExtra("watchActionId")) {
            // The service puts every extra as a String; a missing id becomes 0, so cancel then
            // targets notification id 0.
            val id = intent.getStringExtra("notificationId")?.toIntOrNull() ?: 0
            val shareId = intent.getStringExtra("shareId") ?: ""
            model.searchQuery = shareId
            intent.removeExtra("watchActionId")
            val isMobile = intent.getStringExtra("isMobile") ?: ""
            // Non-mobile clips are opened in the browser
            if (isMobile == "false") {
                val webLink = "${AppConfig.siteBaseUrl}/clip?clip=$shareId".replace(
                    oldValue = "clips.example",
                    newValue = "www.clips.example",
                )
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(webLink))
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                localContext.startActivity(i)
            } else {
                // Uses the view model's NavController, not the constructor's. If it is null,
                // navigation is skipped, but the logging and tracking below still run.
                model.navController?.navigate("profile", AddWatchScreenNavOptions)
                AppLogger.log(
                    "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:" +
                        "${Thread.currentThread().name}}, PUSH CLIP - NavGraphBuilder.addWatchScreen: $shareId",
                )
                AppLogger.log(
                    "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:" +
                        "${Thread.currentThread().name}}, App launched from Push Notification",
                )
                val analyticsTracker = AnalyticsTracker.getInstance(localContext)
                analyticsTracker.trackScreen("Push Notification Navigate to Profile")
            }
            val notificationManager =
                localContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Reached on both the browser and the profile path, after the extras have been read.
            notificationManager.cancel(id)
        } else {
            WatchScreen(navController = navController)
            // The modal stays composed only while this flag is true, and the dismiss callback sets
            // it to false.
            if (model.hasTakeoverPromos.value) {
                val onDismissTakeover = AddWatchScreenDismissPromos(model)
                val onTakeoverCta = AddWatchScreenPromoCta(model, localContext)
                AnnouncementsModal(
                    state = model.takeoverPromos,
                    onClose = onDismissTakeover,
                    buttonAction = onTakeoverCta,
                )
            }
        }
    }
}

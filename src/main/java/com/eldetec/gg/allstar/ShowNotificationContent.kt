/*
 * Renders the notifications screen with the shared NavController as navigation destination
 * content, and logs a screen view through the injected Context rather than LocalContext.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.NotificationScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class ShowNotificationContent(
    private val navController: NavController,
    private val context: Context
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        NotificationScreen(
            navController = navController
        )
        // Keyed on Unit, the effect runs once when this content enters composition and not on each
        // recomposition, so one view is logged per entry into composition.
        LaunchedEffect(Unit) {
            AnalyticsTracker.getInstance(context).trackScreen("Notifications Screen")
        }
    }

}

/*
 * Draws the deep-link clip destination: it reads "clipId", starts loadSingleClip on the activity's
 * cpvm, shows WatchSingleClipScreen and logs a screen view.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.watch.WatchSingleClipScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class DeepLinkContent(
    private val activity: MainActivity,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        // An absent argument falls back to an empty string, the same default that
        // DeepLinkClipIdArgument declares.
        val clipId: String = backStackEntry.arguments?.getString("clipId") ?: ""
        // Keyed on clipId, so the load reruns only when the id changes, not on every
        // recomposition; the screen below is drawn without waiting for it.
        LaunchedEffect(clipId) {
            activity.cpvm.loadSingleClip(clipId, context)
        }
        WatchSingleClipScreen(navController)
        AnalyticsTracker.getInstance(context).trackScreen("Deep Link Watch Single Clip Screen")
    }
}

/*
 * Renders the web view route. It reads urlToShow from the back stack entry, shows WebViewScreen
 * for it, and records a screen event that includes the URL.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.webview.WebViewScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

internal class WebViewScreenContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val urlToShow: String? = backStackEntry.arguments?.getString("urlToShow")
        // If urlToShow is missing, nothing is composed. Tracking runs during composition, so it
        // repeats on every recomposition of this body.
        if (urlToShow != null) {
            WebViewScreen(navController, urlToShow)
            AnalyticsTracker.getInstance(LocalContext.current).trackScreen("WebView Screen: $urlToShow")
        }
    }
}

/*
 * Renders the web login route from its navigation arguments. It reads urlToShow and loginOrSignup
 * from the back stack entry and hands both to WebViewLoginScreen.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.webview.WebViewLoginScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

internal class WebViewLoginContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val urlToShow: String? = backStackEntry.arguments?.getString("urlToShow")
        val loginOrSignup: String? = backStackEntry.arguments?.getString("loginOrSignup")
        // If either argument is missing, nothing is composed and no screen is tracked. The
        // tracking call runs during composition, so it fires each time this body recomposes with
        // both values present.
        if (urlToShow != null) {
            if (loginOrSignup != null) {
                WebViewLoginScreen(navController, urlToShow, loginOrSignup)

                AnalyticsTracker.getInstance(LocalContext.current).trackScreen("WebView Login Screen: urlToShow=$urlToShow, loginOrSignup=$loginOrSignup")
            }
        }
    }
}

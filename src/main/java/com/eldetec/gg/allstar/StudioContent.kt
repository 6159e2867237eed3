/*
 * Shows the studio web view as navigation destination content, passing along the NavController and
 * an optional activity result launcher that takes a String and yields a Boolean. No analytics
 * event is sent from here.
 */
package com.eldetec.gg.allstar

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.webview.WebViewStudioScreen

class StudioContent(private val navController: NavController, private val launcher: ManagedActivityResultLauncher<String, Boolean>?) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        WebViewStudioScreen(
            navController = navController,
            launcher = launcher
        )
    }

}

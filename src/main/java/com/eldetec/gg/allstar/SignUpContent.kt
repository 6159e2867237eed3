/*
 * Shows the sign-up screen with the given NavController as navigation destination content, and
 * reports the screen view to analytics.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.signup.SignUpScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class SignUpContent(private val navController: NavController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        SignUpScreen(
            navController
        )
        // This call sits in the composition body rather than in an effect, so it runs again on
        // every recomposition of this content.
        AnalyticsTracker.getInstance(LocalContext.current).trackScreen("Sign Up Screen")
    }

}

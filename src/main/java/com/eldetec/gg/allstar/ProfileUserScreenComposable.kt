/*
 * Shows the profile screen for a navigation entry that carries a "type" argument, picking the user
 * from the shared ClipsPagerViewModel. The type chooses where the user comes from,
 * isRemovingFavorite is raised when that user is not the cached client, then ProfileScreen renders
 * and the view is reported to analytics.
 */
package com.eldetec.gg.allstar

import androidx.camera.core.impl.utils.c_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.text.modifiers.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.user.UserObject
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.profile.ProfileScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import kotlin.collections.t_2

class ProfileUserScreenComposable(
    private val clipsPagerViewModel: ClipsPagerViewModel,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        val type = navBackStackEntry.arguments?.getString("type")
        // With no arguments bundle or no "type" key, the destination draws nothing and sends no
        // analytics.
        if (type != null) {
            // "followUser" takes the user from t_2.S over profileUsers, any other type from
            // pendingClip; either may give null.
            val targetUser = when (type) {
                "followUser" -> t_2.S(clipsPagerViewModel.profileUsers)
                else -> clipsPagerViewModel.pendingClip
            }

            // Both sides use safe calls, so a null user with no cached client counts as equal and
            // leaves the flag alone; the flag is only ever set to true here, never back to false.
            if (targetUser?.userId != AppConfig.cachedClient?.userId) {
                clipsPagerViewModel.isRemovingFavorite.value = true
            }
            // Log tagged with the caller's file, line and thread
            c_2.y(
                g_2.o(g_2.s()[0].fileName, ":", g_2.s()[0].lineNumber, ":", Thread.currentThread().name),
                "}, 1-ProfileScreen"
            )
            ProfileScreen(
                navController = navController,
                userObject = targetUser ?: UserObject(),
                onLoginClick = {},
                onSignUpClick = {}
            )
            AnalyticsTracker.getInstance(LocalContext.current).trackScreen("Profile User Screen")
        }
    }

}

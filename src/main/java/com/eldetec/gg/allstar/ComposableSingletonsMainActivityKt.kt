package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.eldetec.gg.allstar.common.presentation.views.screens.comments.CommentsScreen
import com.eldetec.gg.allstar.common.theme.AllstarColorScheme
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

object ComposableSingletonsMainActivityKt {
    val composableLambda1: @Composable () -> Unit =
        {
            run {
                // The colour is read from LocalColors on each composition, so a theme change
                // recomposes this with the new accent.
                CircularProgressIndicator(
                    color = (LocalColors.current as AllstarColorScheme).accentColor
                )
            }
        }

    val composableLambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry: NavBackStackEntry ->
            // Only show the comments screen when a channel id was passed
            if (!backStackEntry.arguments?.getString("channelId").isNullOrEmpty()) {
                CommentsScreen(backStackEntry.arguments?.getString("channelId"))
                // Tracking runs on every composition of this entry, not once per visit.
                AnalyticsTracker.getInstance(LocalContext.current).trackScreen("comments Screen")
            }
        }
}

package com.eldetec.gg.allstar

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.watch.WatchSingleClipScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class DeepLinkContent(
    private val activity: MainActivity,
    private val navController: NavController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        val context = composer.w(AndroidCompositionLocals_androidKt.b) as Context
        // A missing clipId falls back to an empty string, and loading still starts with it.
        val clipId: String = backStackEntry.a()?.getString("clipId") ?: ""
        activity.cpvm.let {
            // Runs on every composition, so each recomposition asks again to load the clip.
            it.loadSingleClip(clipId, context)
        }
        // The boolean is a placeholder; the default mask 2 makes the screen use its default
        WatchSingleClipScreen(navController, false, composer, 8, 2)
        AnalyticsTracker.getInstance(composer.w(AndroidCompositionLocals_androidKt.b)).trackScreen("Deep Link Watch Single Clip Screen")
    }
}

package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PreviewScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class CameraPreviewContent(
    private val navController: NavController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // With no arguments or no filePath, nothing is drawn and no screen view is tracked. The
        // path is passed on still encoded.
        val encodedFilePath = entry.a()?.getString("filePath") ?: return
        PreviewScreen(navController, encodedFilePath, composer, 8)
        // The screen view is tracked on every composition, not once per visit.
        AnalyticsTracker.getInstance(composer.w(AndroidCompositionLocals_androidKt.b)).trackScreen("Photo Preview Screen")
    }
}

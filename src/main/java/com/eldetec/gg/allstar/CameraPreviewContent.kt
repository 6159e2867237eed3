/*
 * Draws the photo preview destination from the "filePath" argument of its back stack entry,
 * handing it to PreviewScreen and then logging a "Photo Preview Screen" view.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PreviewScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class CameraPreviewContent(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // When the entry has no arguments or no "filePath" string the function returns here, so
        // neither the preview nor the analytics event happens.
        val encodedFilePath = entry.arguments?.getString("filePath") ?: return
        PreviewScreen(navController, encodedFilePath)
        AnalyticsTracker.getInstance(LocalContext.current).trackScreen("Photo Preview Screen")
    }
}

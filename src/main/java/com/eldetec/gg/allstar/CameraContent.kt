/*
 * Draws the camera destination: each call renders PhotoScreen with the navigation controller and
 * photo screen state given at construction, then records a "Camera Screen" view through
 * AnalyticsTracker.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PhotoScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PhotoScreenState
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class CameraContent(
    private val navController: NavController,
    private val photoViewModel: PhotoScreenState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        PhotoScreen(navController, photoViewModel, composer, 72)
        // The tracking call sits in the composable body, so it runs on every pass through invoke,
        // not once per navigation.
        AnalyticsTracker.getInstance(composer.w(AndroidCompositionLocals_androidKt.b)).trackScreen("Camera Screen")
    }
}

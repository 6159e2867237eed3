package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition for the camera route. It always returns EnterTransition.None.
 */
class CameraEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) = EnterTransition.None
}

package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Supplies the watch route's exit transition; it always returns ExitTransition.None, so the screen
 * leaves without any exit animation.
 */
internal object AddWatchScreenExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        transition: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition = ExitTransition.None
}

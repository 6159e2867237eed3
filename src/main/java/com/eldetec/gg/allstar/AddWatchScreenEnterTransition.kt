package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Supplies the watch route's enter transition; it always returns EnterTransition.None, so the
 * screen appears without any enter animation.
 */
internal object AddWatchScreenEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        transition: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition = EnterTransition.None
}

package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition for the discover route. It always returns ExitTransition.None.
 */
class DiscoverExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) = ExitTransition.None
}

package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition for the deep link route. It always returns ExitTransition.None.
 */
class DeepLinkExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) = ExitTransition.None
}

package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition for the deep link route. It always returns EnterTransition.None.
 */
class DeepLinkEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) = EnterTransition.None
}

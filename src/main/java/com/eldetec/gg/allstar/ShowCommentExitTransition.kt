/*
 * Exit transition for the comment destination that returns ExitTransition.None for every
 * navigation, so the screen leaves at once with no animation.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object ShowCommentExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }
}

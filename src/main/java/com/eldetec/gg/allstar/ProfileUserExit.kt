/*
 * Supplies the exit transition for the user profile destination, returning ExitTransition.None so
 * it leaves with no animation.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object ProfileUserExit : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
      override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
      }
    }

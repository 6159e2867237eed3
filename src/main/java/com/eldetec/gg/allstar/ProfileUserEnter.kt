/*
 * Supplies the enter transition for the user profile destination, returning EnterTransition.None
 * so it appears with no animation.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object ProfileUserEnter : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
      override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
      }
    }

/*
 * Supplies the enter transition for the edit-profile destination, returning EnterTransition.None
 * so the screen appears at once with no animation.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object EditProfileTestEnter : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
      override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
      }
    }

/*
 * Supplies the enter transition for the match history destination, returning EnterTransition.None
 * so it appears immediately with no animation.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * MATCH HISTORY VIEW
 */
object MatchHistoryEnter : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
      override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
      }
    }

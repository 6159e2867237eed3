/*
 * Enter transition for the profile clips pager destination that returns EnterTransition.None
 * whatever the scope holds, so the pager appears with no animation.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object ShowProfileClipsPagerEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}

/*
 * Supplies the web login route's enter transition; it always returns EnterTransition.None, so the
 * screen appears without animation.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object WebViewLoginEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        transition: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition = EnterTransition.None
}

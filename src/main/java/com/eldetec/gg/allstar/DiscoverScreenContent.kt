/*
 * Adapts DiscoverScreen to the navigation content signature, which takes an animation scope and a
 * back-stack entry, and renders it with the NavController fixed at construction.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.eldetec.gg.allstar.common.presentation.views.screens.discover.DiscoverScreen

class DiscoverScreenContent(private val navController: NavController) {
      @Composable
      operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
      ) {
        DiscoverScreen(navController = navController)
      }
    }

/*
 * Adapts ProfileScreen to the navigation content signature. It passes along the NavController and
 * the launcher fixed at construction; the launcher takes a String input and yields a Boolean
 * result.
 */
package com.eldetec.gg.allstar

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.eldetec.gg.allstar.common.presentation.views.screens.profile.ProfileScreen

class ProfileContent(
    private val navController: NavController,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>
) {
      @Composable
      operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
      ) {
        ProfileScreen(
          navController = navController,
          launcher = launcher
        )
      }
    }

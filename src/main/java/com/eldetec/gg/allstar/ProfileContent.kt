package com.eldetec.gg.allstar

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.eldetec.gg.allstar.common.presentation.views.screens.profile.ProfileScreen

class ProfileContent(
    private val navController: NavController,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>
) : Function4<
      AnimatedContentScope,
      NavBackStackEntry,
      Composer,
      Int,
      Unit
    > {
      override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
      ) {
        // Passes the activity result launcher through so the profile screen can start its
        // String-input, Boolean-result request.
        ProfileScreen(
          navController = navController,
          launcher = launcher
        )
      }
    }

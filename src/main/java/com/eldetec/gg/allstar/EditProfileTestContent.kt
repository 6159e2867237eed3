/*
 * Renders EditProfileScreen for a navigation destination. In the same composition it then reads
 * the Context from LocalContext and records a screen view named "Edit Me Profile Screen" through
 * the AnalyticsTracker instance for that context.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.eldetec.gg.allstar.common.presentation.views.screens.profile.EditProfileScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class EditProfileTestContent(private val navController: NavController) {
      @Composable
      operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
      ) {
        EditProfileScreen(navController = navController)
        
        val context = LocalContext.current
        AnalyticsTracker.getInstance(context).trackScreen("Edit Me Profile Screen")
      }
    }

/*
 * Renders the followers and following screen from the tab, userId and username arguments of the
 * back-stack entry. It then logs a view event for the selected tab to AnalyticsTracker, using the
 * same userId.
 */
package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.eldetec.gg.allstar.common.presentation.views.screens.followers.FollowersFollowingScreen
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

class FollowersFollowingContent(private val navController: NavController) {
      @Composable
      operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
      ) {
        // A missing bundle or key falls back to tab 0 and empty strings, so the screen still
        // renders.
        val tabIndex = p2.arguments?.getInt("tab") ?: 0
        val userId = p2.arguments?.getString("userId") ?: ""
        val username = p2.arguments?.getString("username") ?: ""
        FollowersFollowingScreen(controller = navController, tabToShow = tabIndex, userId = userId, username = username)
        
        // Only tabs 0 and 1 log an event; tab 2, for example, renders but sends nothing.
        if (tabIndex == 0) {
            val context = LocalContext.current
            AnalyticsTracker.getInstance(context).trackViewFollowers("Followers Tab 0", userId)
        } else if (tabIndex == 1) {
            val context = LocalContext.current
            AnalyticsTracker.getInstance(context).trackViewFollowers("Following Tab 1", userId)
        }
      }
    }

/*
 * Types the navigation argument as a string, matching getString("username") in
 * FollowersFollowingContent.
 */
package com.eldetec.gg.allstar

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object FollowersUsernameArgument : Function1<NavArgumentBuilder, Unit> {
      override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
      }
    }

/*
 * Types the navigation argument as an integer, matching getInt("tab") in
 * FollowersFollowingContent.
 */
package com.eldetec.gg.allstar

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object FollowersTabArgument : Function1<NavArgumentBuilder, Unit> {
      override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.IntType
      }
    }

/*
 * Declares a navigation argument as a string, the type that the content classes read back with
 * getString.
 */
package com.eldetec.gg.allstar

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object WebViewLoginUrlArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}

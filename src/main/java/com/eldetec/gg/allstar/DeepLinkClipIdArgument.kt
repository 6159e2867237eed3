package com.eldetec.gg.allstar

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class DeepLinkClipIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        // Sets the argument's type and a default of an empty string.
        navArgument.apply {
            type = NavType.StringType
            defaultValue = ""
        }
    }
}

package com.eldetec.gg.allstar

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class DeepLinkClipIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        // Sets the argument's type, a default of an empty string, and the c flag.
        navArgument.a.apply {
            a = NavType.i
            b = ""
            c = true
        }
    }
}

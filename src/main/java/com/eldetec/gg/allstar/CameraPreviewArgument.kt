/*
 * Marks the navigation argument it receives as a string type and sets nothing else, not even a
 * default.
 */
package com.eldetec.gg.allstar

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class CameraPreviewArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
    }
}

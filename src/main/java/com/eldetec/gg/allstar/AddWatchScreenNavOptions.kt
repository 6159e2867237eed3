/*
 * Builds the navigation options for the push-notification jump to the profile route, popping the
 * back stack first.
 */
package com.eldetec.gg.allstar

import androidx.navigation.NavOptionsBuilder

internal object AddWatchScreenNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Pops to destination id 0, with the inclusive flag set by AddWatchScreenPopUpTo.
        navigate.popUpTo(0, AddWatchScreenPopUpTo)
    }
}

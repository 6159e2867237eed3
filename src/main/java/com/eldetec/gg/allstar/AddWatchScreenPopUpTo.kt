/*
 * Marks a popUpTo as inclusive, so the target destination itself is also removed.
 */
package com.eldetec.gg.allstar

import androidx.navigation.PopUpToBuilder

internal object AddWatchScreenPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}

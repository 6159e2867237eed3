/*
 * Builds the modal's close callback: it hides the takeover promos and empties their list in the
 * shared view model.
 */
package com.eldetec.gg.allstar

import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

internal class AddWatchScreenDismissPromos(private val model: ClipsPagerViewModel) : () -> Unit {
    override fun invoke() {
        model.hasTakeoverPromos.value = false
        model.takeoverPromos.clear()
    }
}

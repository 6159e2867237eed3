/*
 * A no-argument callback that sets the shared Boolean state to true; it never clears it.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.MutableState

internal class AnimateToPage1Callback(
    private val animateToPage1Delegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { animateToPage1Delegate.value = true }
}

/*
 * A callback that sets the shared target page state to 0, requesting the first page.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.MutableIntState

internal class ProfileAnimateToPage0Callback(
    private val animateToPageDelegate: MutableIntState,
) : () -> Unit {
    override fun invoke() { animateToPageDelegate.intValue = 0 }
}

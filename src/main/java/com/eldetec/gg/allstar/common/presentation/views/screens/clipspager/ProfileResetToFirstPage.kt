/*
 * A callback that sets both the target page state and the tracked current page to 0, so the two
 * agree on the first page after it runs.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ProfileResetToFirstPage(
    private val currentHorizontalPage: MutableState<Int>,
    private val animateToPageDelegate: MutableIntState,
) : () -> Unit {
    override fun invoke() { animateToPageDelegate.intValue = 0; currentHorizontalPage.value = 0 }
}

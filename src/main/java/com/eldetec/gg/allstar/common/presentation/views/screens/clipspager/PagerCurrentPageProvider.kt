/*
 * Supplies the pager's current page index on demand, reading PagerState at each call so each call
 * sees the latest page.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.foundation.pager.PagerState

internal class PagerCurrentPageProvider(
    private val horizontalPagerState: PagerState
) : Function0<Int> {
    override fun invoke() = horizontalPagerState.currentPage
}

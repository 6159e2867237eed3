/*
 * Exposes the pager's current page as a no-argument function, reading it fresh on each call.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.foundation.pager.PagerState

internal class PagerCurrentPage(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}

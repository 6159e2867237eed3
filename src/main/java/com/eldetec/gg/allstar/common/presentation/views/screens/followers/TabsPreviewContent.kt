/*
 * Preview of the tab row alone. It has its own pager state starting on page 0, so a tap animates
 * that state and no page content is shown.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.followers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabsPreview() {
    val tabs = listOf(
        Tab.FollowersTab,
        Tab.FollowingTab
    )

    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size })

    Tabs(
        tabs = tabs,
        pagerState = pagerState
    )
}

/*
 * Preview of the pager alone: both tabs, page 0, no navigation controller and an empty user id, so
 * each page gets a TabData with those values.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.followers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabsContentPreview() {
    val tabs = listOf(
        Tab.FollowersTab,
        Tab.FollowingTab
    )

    // It uses the same two tabs as the real screen, so pageCount is 2 and page indices line up
    // with the list.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size })

    TabsContent(
        controller = null,
        pagerState = pagerState,
        tabs = tabs,
        userId = ""
    )
}

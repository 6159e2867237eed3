/*
 * Shows a user's followers and following lists as two swipeable tabs under a top bar that has a
 * back button. FollowersFollowingScreen builds one PagerState and hands it to both Tabs, the tab
 * row, and TabsContent, the horizontal pager. Because they share that state, tapping a tab and
 * swiping a page always agree on the current index. While the screen is in composition the bottom
 * navigation is hidden. When the screen leaves, the bottom navigation is shown again and the
 * followers view model's userIds are cleared. Each page draws itself by calling its Tab's content
 * with a TabData that carries the controller and userId.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.followers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import bottomnav.BottomNavViewModel

import com.eldetec.gg.allstar.localBottomNavViewModel
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.localFollowingFollowersViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.followers.viewmodel.FollowingFollowersViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors

import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FollowersFollowingScreen(
    controller: NavController?,
    tabToShow: Int,
    userId: String,
    username: String
) {
    // The composition local is cast to the concrete type, so if it holds any other type,
    // composition fails with a ClassCastException.
    val followingFollowersViewModel =
        localFollowingFollowersViewModel.current as FollowingFollowersViewModel
    val bottomNavViewModel =
        localBottomNavViewModel.current as BottomNavViewModel
    // List order fixes the page indices: 0 is followers and 1 is following, so tabToShow must be 0
    // or 1.
    val tabs = listOf(
        Tab.FollowersTab,
        Tab.FollowingTab
    )

    // initialPage is used only when the state is first created, and rememberPagerState then keeps
    // the current page across recompositions; pageCount reads tabs.size, which is 2.
    val pagerState = rememberPagerState(initialPage = tabToShow, pageCount = { tabs.size })

    val isCollapsed = remember {
        mutableStateOf(false)
    }

    val isExpanded = remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so the body runs once when the screen enters composition, not on
    // recomposition; onDispose undoes it by showing the bottom nav and clearing the collected
    // userIds.
    DisposableEffect(key1 = Unit) {
        bottomNavViewModel.hide()
        onDispose {
            bottomNavViewModel.show()
            followingFollowersViewModel.userIds.clear()
        }
    }

    // This runs on every composition pass of the screen, on top of the one-time hide in the effect
    // above.
    bottomNavViewModel.hide()

    Scaffold(
        topBar = {
            TopBar(
                controller = controller,
                username = username,
            )
        },
        contentColor = LocalColors.current.base,
        content = {
            Text(
                text = "",
                modifier = Modifier
                    .padding(it),
                color = White
            )
            Column(
                modifier = Modifier
                    .padding(it)
            ) {
                // Tabs receives the same pagerState as TabsContent below, which keeps the
                // highlighted tab matched to the visible page.
                Tabs(
                    tabs = tabs,
                    pagerState = pagerState,
                )

                TabsContent(
                    controller = controller,
                    pagerState = pagerState,
                    tabs = tabs,
                    userId = userId
                )
            }
        }
    )
}

/**
 * Draws one Tab per entry in tabs, highlights the entry at pagerState.currentPage and places the
 * rounded indicator under it; a click scrolls the shared pager to that index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Tabs(
    tabs: List<Tab>,
    pagerState: PagerState
) {
    val scope = rememberCoroutineScope()

    // selectedTabIndex reads currentPage, so a swipe in the pager also moves the selection and the
    // indicator here.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = LocalColors.current.base,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                color = LocalColors.current.accent.value,
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    .padding(horizontal = 24.dp)
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .height(4.dp)
            )
        },
        divider = {}
    ) {
        // animateScrollToPage is a suspend function, so it is launched in the remembered scope;
        // that scope is cancelled when Tabs leaves composition.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier
                    .padding(8.dp),
                text = {
                    Text(
                        text = stringResource(
                            id = tab.titleRes
                        ),
                        fontSize = 16.sp,
                        // raw font resource id
                        fontFamily = FontFamily(Font(2131296267, FontWeight.Bold)),
                        letterSpacing = 0.25.sp
                    )
                },
                selectedContentColor =
                LocalColors.current.primaryText,
                unselectedContentColor =
                LocalColors.current.secondaryText
            )
        }
    }
}

/**
 * Each pager page is drawn by the Tab at the same index, with the given controller and userId
 * passed to it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabsContent(
    controller: NavController?,
    pagerState: PagerState,
    tabs: List<Tab>,
    userId: String,
) {
    HorizontalPager(
        state = pagerState,
    ) {
        // "it" is the page index; the pager's page count comes from pagerState, so tabs must be at
        // least as long as that count.
        tabs[it]
            .content(TabData(controller, userId))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    controller: NavController?,
    username: String
) {
    val clipsPagerViewModel =
        localClipsPagerViewModel
            .current as ClipsPagerViewModel

    val color =
        TopAppBarDefaults.topAppBarColors(
            containerColor =
            LocalColors.current.base,
            titleContentColor = LocalColors.current.primaryText,
            actionIconContentColor = LocalColors.current.primaryText
        )

    // The gradient runs from the base colour at the top to transparent, drawn behind the app bar
    // through the background modifier.
    val topBrush = Brush.verticalGradient(
        listOf(
            LocalColors.current.base,
            Color.Transparent
        )
    )

    TopAppBar(
        title = {
            Text(
                text = username
            )
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    controller?.popBackStack()
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription =
                    stringResource(
                        id = R.string.back_button
                    )
                )
            }
        },
        colors = color,
        modifier = Modifier
            .background(
                brush = topBrush
            )
    )
}

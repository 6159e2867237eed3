/*
 * Shows a vertically paged feed of clips with video playback, plus the top-level watch screen that
 * decides which feed to show. WatchClips reads one clip list from the shared ClipsPagerViewModel
 * according to ClipType and restores the last viewed page. On each page change it sends analytics,
 * pauses the players of other pages, hands the current player to the view model and asks for more
 * clips at the end of the list. Players built per page are kept in a map keyed by page index, and
 * the view model's playerView, picked from that map, is what the lifecycle handlers pause and
 * resume. WatchScreen starts data loading and chooses between a single clip, the feed pager and a
 * profile pager from view model state.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.watch

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import app.user.UserObject
import com.eldetec.gg.allstar.common.presentation.views.components.bottomProfileRow.BottomProfileRow
import com.eldetec.gg.allstar.common.presentation.views.components.myVideoPlayer
import com.eldetec.gg.allstar.common.presentation.views.components.ShowClipLogo
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.OnLifecycleEvent
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.ShowClipsProfileClipsPager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.ShowProfileClipsPager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.PAGINATION_ELEMENT_THRESHOLD
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.KeepScreenOn
import com.eldetec.gg.allstar.common.utils.getClipThumbnailUrl
import com.eldetec.gg.allstar.common.utils.isValidUrl
import com.eldetec.gg.allstar.localBottomNavViewModel
import com.eldetec.gg.allstar.localClipsPagerViewModel
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.protocol.User

/**
 * Pager for one clip list. Page indexes, lastViewedPages and pagination all refer to the list that
 * clipType selects. currentHorizontalPage is only read as an effect key, so changing it rescrolls
 * to the stored page for this clipType.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WatchClips(
    clipType: ClipType,
    currentHorizontalPage: MutableState<Int>,
    hideBottomBar: Boolean = false,
    clipAction: (() -> Unit)?,
) {
    KeepScreenOn()
    val context = LocalContext.current
    val clipsPagerViewModel = localClipsPagerViewModel.current
    // Each ClipType collects its own StateFlow from the view model, so the page count and every
    // index below follow the chosen list as it grows.
    val clipsList = when (clipType) {
        ClipType.CREATED_DATE -> clipsPagerViewModel.createdDateClips.collectAsState()
        ClipType.CREATIVE -> clipsPagerViewModel.creativeClips.collectAsState()
        ClipType.USER -> clipsPagerViewModel.userClips.collectAsState()
        ClipType.POPULAR -> clipsPagerViewModel.popularClips.collectAsState()
        ClipType.FOLLOWING -> clipsPagerViewModel.followingClips.collectAsState()
        ClipType.SINGLE_CLIP -> clipsPagerViewModel.risingStars.collectAsState()
        ClipType.PROMOS -> clipsPagerViewModel.carouselPromos.collectAsState()
    }
    val verticalPagerState =
        rememberPagerState(pageCount = { clipsList.value.size })
    // Scroll offset recorded per visited page; its keys decide which other pages get their players
    // paused when the page changes.
    val pageOffsets = remember {
        mutableMapOf<Int, Float>()
    }
    // PlayerView of each composed page, filled from inside the pager content and read by the
    // page-change collector.
    val playersList = remember {
        mutableMapOf<Int, PlayerView>()
    }
    val lazyListState = rememberLazyListState()
    // -1 means no page chosen yet and keeps the composition block further down from writing view
    // model state.
    val currentPage = remember { mutableIntStateOf(-1) }
    // Shared with the view model's loaders when more clips are requested.
    val isLoading = remember { mutableStateOf(value = false) }
    val bottomNavViewModel = localBottomNavViewModel.current

    // Captured at composition time, so the error report shows the list size the effect started
    // with.
    val pageRef = clipsList.value.size
    val localConfig = LocalConfiguration.current
    val deviceInfo = ClipsPagerViewModel.buildDeviceInfo()

    // Called on every composition while the flag is set; nothing here shows the bar again.
    if (hideBottomBar) {
        bottomNavViewModel.hideBottomBar()
    }

    OnLifecycleEvent({ _, event ->
        when (event) {
            // ON_PAUSE also marks the view model paused, which draws the pause overlay on every
            // page; ON_STOP only stops playback.
            Lifecycle.Event.ON_PAUSE -> {
                // The player is paused on pause and on stop, but it is only resumed on resume when
                // the player is still playing.
                clipsPagerViewModel.playerView?.player?.pause()
                clipsPagerViewModel.setPaused(true)
            }

            Lifecycle.Event.ON_RESUME -> {
                // Profile clip lists always come back muted after the app resumes.
                if (clipType == ClipType.USER) {
                    clipsPagerViewModel.isMutedState.value = true
                }
                val player = clipsPagerViewModel.playerView?.player
                if (player?.isPlaying == true) clipsPagerViewModel.playerView?.player?.play()
            }

            Lifecycle.Event.ON_STOP -> {
                clipsPagerViewModel.playerView?.player?.pause()
            }

            else -> {

            }
        }
    })

    // Restarts once the list is first filled, so the collector below records the page it opens on.
    LaunchedEffect(currentHorizontalPage.value, clipsPagerViewModel.selectedUser.userId, clipsList.value.isEmpty()) {
        // Restores the page last stored for this clipType. For example, stored page 12 with 8
        // clips gives 7, and no stored page gives 0. With an empty list and a stored page the
        // result is -1, which keeps currentPage negative.
        val newPage =
            clipsPagerViewModel.lastViewedPages[clipType]
        val safePage = newPage?.coerceAtMost(clipsList.value.size - 1) ?: 0
        currentPage.value = safePage
        // Preparation runs before the scroll, each time one of the effect keys changes.
        clipsPagerViewModel.prepareClips(context)
        try {
            // Scroll to the specified page instantly
            verticalPagerState.scrollToPage(page = safePage)
            verticalPagerState.animateScrollToPage(safePage)
            // Marks every page before the restored one as having offset 0, so the collector later
            // treats them as other pages to pause. This only happens when more offsets are already
            // recorded than the restored page index plus one.
            if (safePage + 1 < pageOffsets.size) {
                (0 until safePage).forEach { pageIndex ->
                    pageOffsets.putIfAbsent(pageIndex, 0.0f)
                }
            }
        } catch (e: Exception) {
            // Any scroll failure is reported with the selected user attached, as a breadcrumb and
            // exception plus a message carrying the clip type, the target page and the list size.
            val user = User()
            val selectedUser = clipsPagerViewModel.selectedUser
            user.username = selectedUser.username
            user.id = selectedUser.userId
            Sentry.setUser(user)
            val breadcrumb = Breadcrumb()
            breadcrumb.category = "auth"
            breadcrumb.message = "Authenticated userId " + user.id
            breadcrumb.level = SentryLevel.INFO
            Sentry.addBreadcrumb(breadcrumb)
            Sentry.captureException(e)
            val message = e.message ?: "Unknown error"
            Sentry.captureMessage(
                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}" +
                    "}, Error marking message: $message, clipType: $clipType, pageToScrollTo: $safePage, clipsListSize: $pageRef"
            )
        }

        // snapshotFlow emits the current page at once and again whenever it changes. collect never
        // returns, so this loop runs until the effect restarts or leaves composition.
        snapshotFlow { verticalPagerState.currentPage }
            .collect { nextPage ->
                if (clipsList.value.isNotEmpty()) {
                    val map = linkedMapOf<String, Any?>()
                    map["currentPage"] = currentPage.value
                    map["nextPage"] = nextPage
                    // clipIdentifier is only added when nextPage is still inside the list.
                    if (nextPage < clipsList.value.size) {
                        map["clipIdentifier"] = clipsList.value[nextPage]?.clip?.clipId.orEmpty()
                    }
                    map["totalClipLoaded"] = clipsList.value.size
                    map["clipType"] = clipType.name

                    // An equal page counts as a swipe up. The first emission after the restore
                    // matches currentPage, so it logs a screen view, not a swipe down.
                    if (nextPage >= currentPage.value) {
                        AnalyticsTracker.getInstance(context).trackSwipeUp(map)
                        AnalyticsTracker.getInstance(context).trackScreenView("Watch Screen", params = map)
                        val promoClip = clipsList.value[nextPage]
                        // Promo clips get an extra promo view event with their id and title.
                        if (promoClip != null && promoClip.isPromo) {
                            val promoParams = linkedMapOf<String, Any?>()
                            promoParams["screen"] = "WatchScreen Pager from Discovery Screen Promo Rail "
                            promoParams["currentPage"] = currentPage.value
                            promoParams["clipId"] = clipsList.value[nextPage]?.clip?.clipId.orEmpty()
                            promoParams["name"] = clipsList.value[nextPage]?.clip?.clipTitle.orEmpty()
                            AnalyticsTracker.getInstance(context).trackPromoClipView(promoParams)
                        }
                    } else {
                        AnalyticsTracker.getInstance(context).trackSwipeDown(map)
                    }

                    // Landscape only: each page change while rotated is reported with the clip,
                    // its owner and the device info.
                    if (localConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        val clipId = clipsList.value[nextPage]?.clip?.clipId.orEmpty()
                        val userId = clipsList.value[nextPage]?.user?.userId.orEmpty()
                        AnalyticsTracker.getInstance(context)
                            .trackProfilePagerClipRotated(clipId, userId, deviceInfo)
                    }

                    pageOffsets[nextPage] = lazyListState.firstVisibleItemScrollOffset.toFloat()
                    // Publishes the new clip before onClipChanged runs, so the view model sees the
                    // clip that is now shown.
                    clipsPagerViewModel.currentClipLiveData.value = clipsList.value[nextPage]
                    clipsPagerViewModel.onClipChanged()
                    val otherPages = pageOffsets.filterKeys { it != nextPage }
                    // Pause and rewind the players of the other pages
                    for ((key, value) in otherPages) {
                        if (currentPage.value != nextPage) {
                            currentPage.value = nextPage
                        }
                        // coerceIn leaves the value unchanged only when it lies between 0 and the
                        // viewport end offset, so only players of pages whose recorded offset is
                        // in that range are paused and rewound to 0.
                        if (value.coerceIn(0f, lazyListState.layoutInfo.viewportEndOffset.toFloat()) == value) {
                            val playerView1 = playersList[key]
                            // Each paused page's player is set here for a moment; the assignment
                            // after the loop is the one that stays.
                            clipsPagerViewModel.playerView = playerView1
                            if (playerView1?.player?.isPlaying == true) {
                                playerView1.player?.pause()
                                playerView1.player?.seekTo(0L)
                            }
                        }
                    }
                    // The view model now holds the player of the page just shown, which the
                    // lifecycle handlers pause and resume.
                    val playerView2 = playersList[currentPage.value]
                    clipsPagerViewModel.playerView = playerView2
                    AppLogger.log(
                        "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}"
                                + "}, ******* currentPage=${currentPage.value}, playersList=${playersList.size}, ${playerView2?.player?.isPlaying}"
                    )
                    // Clears the paused flag, and with it the overlay, whenever the page changes.
                    clipsPagerViewModel.setPaused(false)
                    // Load more clips when the last page is reached
                    if (currentPage.value == clipsList.value.size - 1) {
                        // More clips are fetched only on the last page and only once the list has
                        // at least the threshold for this type; a type with no threshold uses 0.
                        // For example, with a threshold of 10 and 10 clips, reaching page 9
                        // triggers a load.
                        if (clipsList.value.size >= PAGINATION_ELEMENT_THRESHOLD[clipType] ?: 0) {
                            AppLogger.log(
                                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}"
                                        + "}, shouldLoadMoreClips, clipsList.size=${clipsList.value.size} clipType = $clipType"
                            )
                            when (clipType) {
                                ClipType.CREATED_DATE -> {
                                    clipsPagerViewModel.getCreatedDateClips(context, isLoading)
                                }

                                ClipType.CREATIVE -> {
                                    clipsPagerViewModel.getCreativeClips(context, isLoading = isLoading)
                                }

                                ClipType.USER -> {
                                    // isLoggedInUser is true when there is no cached client user
                                    // id or it differs from the selected user's id.
                                    val clipItem = clipsPagerViewModel.searchClips.value
                                    val ph = AppConfig.cachedClient
                                    val isLoggedInUser =
                                        ph?.userId == null || ph.userId != clipsPagerViewModel.selectedUser.userId
                                    clipsPagerViewModel.getClipsForUser(
                                        context,
                                        clipItem,
                                        false,
                                        isLoading,
                                        isLoggedInUser = isLoggedInUser
                                    )
                                    AppLogger.log(
                                        "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}"
                                                + "}, **** loadDataForClipType: cpvm.getClipsForUser"
                                    )
                                }

                                ClipType.POPULAR -> {
                                    clipsPagerViewModel.getPopularClips(context, isLoading)
                                }

                                ClipType.FOLLOWING -> {
                                    clipsPagerViewModel.getFollowingClips(isLoading)
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
    }

    // Failed page markers last only while this pager is shown.
    DisposableEffect(Unit) {
        onDispose {
            clipsPagerViewModel.failedPages.clear()
        }
    }

    // Runs during composition, not in an effect, so it repeats on every recomposition once a page
    // is chosen. It copies details of the current clip into view model state and saves the page as
    // the one to restore for this clipType.
    if (clipsList.value.isNotEmpty() && currentPage.value >= 0) {
        try {
            val clipItem = clipsPagerViewModel.currentClipLiveData.value
            val clipItemExist = clipItem?.clip?.personalizations?.cards?.isNotEmpty() ?: false
            clipsPagerViewModel.currentClipHasExtras.value = clipItemExist
            val clipOwner = clipsPagerViewModel.currentClipLiveData.value?.user ?: UserObject()
            // Switching selectedUser changes a key of the effect above, so on the next
            // recomposition the effect restarts and scrolls back to the page saved just below.
            if (clipOwner.userId.isNotEmpty() && clipsPagerViewModel.selectedUser.userId != clipOwner.userId) {
                clipsPagerViewModel.selectedUser = clipOwner
            }
            clipsPagerViewModel.lastViewedPages[clipType] = currentPage.value
        } catch (e: Exception) {
            AppLogger.log(
                "${e.stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}"
                        + "}, exception=${e.message}"
            )
        }
    }

    // beyondViewportPageCount composes up to five pages on each side of the visible one, so their
    // players are built ahead and kept in playersList.
    VerticalPager(
        state = verticalPagerState,
        modifier = Modifier
            .fillMaxSize()
            .scrollable(
                state = rememberScrollableState { it },
                orientation = Orientation.Vertical
            ),
        beyondViewportPageCount = 5
    ) { page ->
        Box(modifier = Modifier.fillMaxWidth()) {
            if (clipsList.value.isNotEmpty()) {
                val currentVideo = clipsList.value[page]
                val mediaFiles = currentVideo?.clip?.mobile
                // Picks the first media file's source in order: HLS url, then download url, then
                // mediaBaseUrl plus clipLink. A status of "error" in any letter case, a missing
                // media list, or no usable source falls back to the thumbnail url.
                val videoUrl = if (!mediaFiles.isNullOrEmpty()) {
                    val status = mediaFiles[0]?.status?.lowercase()
                    if (status != "error") {
                        val url = mediaFiles[0]?.cf?.hls
                        val backupUrl = mediaFiles[0]?.cf?.downloadUrl
                        if (isValidUrl(url)) {
                            url.toString()
                        } else if (isValidUrl(backupUrl)) {
                            backupUrl.toString()
                        } else {
                            val path = mediaFiles[0]?.clipLink
                            if (!path.isNullOrEmpty()) {
                                AppConfig.mediaBaseUrl + mediaFiles[0]?.clipLink
                            } else {
                                getClipThumbnailUrl(currentVideo)
                            }
                        }
                    } else {
                        getClipThumbnailUrl(currentVideo)
                    }
                } else {
                    getClipThumbnailUrl(currentVideo)
                }
                if (videoUrl.isNotEmpty()) {
                    val uri = Uri.parse(videoUrl)
                    // Only the visible page may start on its own, and only while the feed is not
                    // paused and autoplay is on; the other prebuilt pages stay idle.
                    val shouldAutoStart = currentPage.value == page &&
                            !clipsPagerViewModel.isPaused.value &&
                            clipsPagerViewModel.autoPlayEnabled.value
                    val playerView = myVideoPlayer(
                        uri,
                        clipItem = currentVideo,
                        shouldAutoStart = shouldAutoStart,
                        page
                    )
                    // Overwritten on each composition of the page, so the map always holds the
                    // latest player built for that index.
                    playersList[page] = playerView
                }
                if (clipsPagerViewModel.isPaused.value) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.Black.copy(alpha = 0.25f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Pause,
                            contentDescription = "Paused",
                            modifier = Modifier.size(48.dp),
                            tint = Color.Gray
                        )
                    }
                }
                // The text from the fixed resource id is shown over any page listed in
                // failedPages; the list is cleared when this pager leaves composition.
                if (clipsPagerViewModel.failedPages.contains(page)) {
                    Box(
                        modifier = Modifier.matchParentSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(2131886636),
                            color = LocalColors.current.textPrimary
                        )
                    }
                }
                // remember reads favorite once per page slot, so later changes to the clip's
                // favorite flag do not reset the shown like state while the page stays composed.
                val likedState = remember {
                    mutableStateOf(currentVideo?.clip?.favorite ?: false)
                }
                BottomProfileRow(
                    clipsPagerViewModel.pagerUiState,
                    clipAction,
                    likedState,
                    {
                        // The clip action gets an empty id when the page has no clip.
                        clipsPagerViewModel.handleClipAction(
                            currentVideo?.clip?.clipId ?: "",
                            clipType,
                            context
                        )
                    },
                    currentVideo
                )
                // && binds tighter than ||, so a non-null clip with either a logo or a brand logo
                // shows the logo at the top.
                if (currentVideo != null && currentVideo.hasLogo || currentVideo != null && currentVideo.hasBrandLogo) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        ShowClipLogo(clip = currentVideo)
                    }
                }
            }
        }
    }
}

/**
 * Root of the watch tab. It reloads data when the refresh event changes and shows a single clip,
 * the general feed or one user's clip pager, with bottom padding equal to the bottom bar height.
 */
@Composable
fun WatchScreen(
    navController: NavController?,
) {
    var showLoader by remember { mutableStateOf(value = false) }
    val bottomBarHeight = localBottomNavViewModel.current.bottomBarHeight.collectAsState().value
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    // Keyed on watchRefreshEvent, so each new value of that event runs loadWatchData again.
    LaunchedEffect(key1 = clipsPagerViewModel.watchRefreshEvent, block = {
        clipsPagerViewModel.loadWatchData(context)
    })
    // Marks the screen inactive in the view model when WatchScreen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            clipsPagerViewModel.setScreenActive(false)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomBarHeight)
    ) {
        val isOpenFromProfile = clipsPagerViewModel.profileUser
        val opendFromRisingStars = clipsPagerViewModel.risingStarsUser
        // With no profile or rising-stars user set, a non-blank singleClipId shows that one clip,
        // and otherwise the feed pager opens. Its back action only sets loginRequested.
        if (isOpenFromProfile.value == null && opendFromRisingStars.value == null) {
            if (clipsPagerViewModel.singleClipId.value.isNotBlank()) {
                WatchSingleClipScreen(navController = navController)
            } else {
                ShowClipsProfileClipsPager(
                    navController = navController,
                    showBottomBar = true,
                    clipType = clipsPagerViewModel.clipType,
                    backAction = { clipsPagerViewModel.loginRequested.value = true }
                )
            }
        } else {
            // Called on every composition of this branch, keeping the feed inactive while a user's
            // clips are shown.
            clipsPagerViewModel.setFeedActive(false)
            // The profile user takes precedence over the rising-stars user. The cast throws a
            // ClassCastException if the stored value is not a UserObject.
            val clipOwnerData = if (isOpenFromProfile.value != null) {
                isOpenFromProfile.value as UserObject
            } else {
                opendFromRisingStars.value as UserObject
            }
            // The third argument is true when the pager was opened from a profile and false when
            // it was opened from rising stars.
            ShowProfileClipsPager(
                clipsPagerViewModel.pagerUiState,
                clipOwnerData,
                opendFromRisingStars.value == null,
                backAction = {
                    clipsPagerViewModel.profileUser.value = null
                    clipsPagerViewModel.risingStarsUser.value = null
                    navController?.navigate(route = "watch") {
                        // popUpTo with inclusive removes the existing "watch" entry before
                        // navigating, so the back stack keeps only one watch destination, which
                        // now shows the feed because both users were cleared.
                        popUpTo("watch") { inclusive = true }
                    }
                }
            )
        }
        // Centered loader box with a progress indicator, drawn over the pager while showLoader is
        // true.
        if (showLoader) {
            Box(
                modifier = Modifier
                    .background(Color.Red)
                    .align(Alignment.Center)
                    .size(100.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = LocalColors.current.primary,
                )
            }
        }
    }
}

/**
 * Preview with no NavController; the navigation calls use ?. and are skipped when it is null.
 */
@Preview
@Composable
private fun WatchScreenPreview() {
    WatchScreen(null)
}

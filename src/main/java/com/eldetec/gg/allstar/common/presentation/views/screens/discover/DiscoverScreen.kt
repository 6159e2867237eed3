package com.eldetec.gg.allstar.common.presentation.views.screens.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.user.ClipItem
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.ClipsRail
import com.eldetec.gg.allstar.common.presentation.views.components.RisingStarList
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.PAGINATION_ELEMENT_THRESHOLD
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.localClipsPagerViewModel

/**
 * The discover tab: rising stars, then the promo rail and the latest, popular and creative clip
 * rails, and for a signed-in user the clips of the users they follow (an empty rail when they
 * follow nobody). A tap on a rail's clip opens the watch feed of that kind at that clip (a promo opens on its
 * own); a tap on a rising
 * star (RisingStarList sets pendingClip and isPaywallOpen) opens that user's profile.
 */
@Composable
fun DiscoverScreen(navController: NavController) {
    val cpvm = localClipsPagerViewModel.current
    val context = LocalContext.current

    val risingStars = cpvm.clipsLiveData.observeAsState()
    val promos = cpvm.carouselPromos.collectAsState()
    val latest = cpvm.createdDateClips.collectAsState()
    val popular = cpvm.popularClips.collectAsState()
    val creative = cpvm.creativeClips.collectAsState()
    val following = cpvm.followingClips.collectAsState()

    val risingStarsLoading = remember { mutableStateOf(false) }
    val promosLoading = remember { mutableStateOf(false) }
    val latestLoading = remember { mutableStateOf(false) }
    val popularLoading = remember { mutableStateOf(false) }
    val creativeLoading = remember { mutableStateOf(false) }
    val followingLoading = remember { mutableStateOf(false) }

    // load every rail when the tab opens; a feed already loaded keeps its pages (its loader asks
    // for the next page, which past the end of the data it would retry without end)
    LaunchedEffect(Unit) {
        // Rising stars reload on every opening, unlike the rails below.
        cpvm.getRisingStars(context, risingStarsLoading)
        if (promos.value.isEmpty()) cpvm.populateCarouselPromos(promosLoading)
        if (latest.value.isEmpty()) cpvm.getCreatedDateClips(context, latestLoading)
        if (popular.value.isEmpty()) cpvm.getPopularClips(context, popularLoading)
        if (creative.value.isEmpty()) cpvm.getCreativeClips(context, creativeLoading)
        // The following rail loads only with an auth token, checked once when the tab opens.
        if (hasAuthToken() && following.value.isEmpty()) cpvm.getFollowingClips(followingLoading)
    }

    // a rising star was tapped: show that user's profile
    LaunchedEffect(cpvm.isPaywallOpen.value) {
        // isPaywallOpen is a one-shot signal. It is reset before navigating, so coming back to
        // this tab does not open the profile again.
        if (cpvm.isPaywallOpen.value) {
            cpvm.isPaywallOpen.value = false
            navController.navigate("profileUserScreen/risingStar")
        }
    }

    // a feed's rail opens the watch feed of its kind at the tapped clip, and asks for its next page as
    // the pager does: not while loading, and only once it holds a full page
    fun LazyListScope.feedRail(type: ClipType, clips: State<List<ClipItem?>>, title: Int, loading: MutableState<Boolean>, load: () -> Unit) = item {
        // The tapped index becomes both the type's clip index and its last viewed page. Tapping
        // the third clip sets both to 2.
        ClipsRail(
            mobileClips = clips.value,
            title = stringResource(title),
            isLoading = loading,
            onShowClips = {
                cpvm.clipType = type
                cpvm.clipIndexByType[type] = it
                cpvm.lastViewedPages[type] = it
                navController.navigate("watch")
            },
            getMoreClips = { if (!loading.value && clips.value.size >= (PAGINATION_ELEMENT_THRESHOLD[type] ?: 0)) load() }
        )
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.base)
    ) {
        item {
            RisingStarList(isLoading = risingStarsLoading, risingStars = risingStars.value)
        }
        item {
            // Unlike the feed rails, the promo rail asks for more promos with no loading or size
            // check.
            ClipsRail(
                mobileClips = promos.value,
                title = stringResource(R.string.discover_promos),
                isLoading = promosLoading,
                onShowClips = {
                    // a promo is one clip: open it on its own
                    val shareId = promos.value.getOrNull(it)?.clip?.shareId ?: ""
                    cpvm.loadSingleClip(shareId, context)
                    navController.navigate("watchSingleClipScreen/$shareId")
                },
                getMoreClips = { cpvm.populateCarouselPromos(promosLoading) }
            )
        }
        // The rails appear in the order of these calls.
        feedRail(ClipType.CREATED_DATE, latest, R.string.nav_title_latest_clips, latestLoading) { cpvm.getCreatedDateClips(context, latestLoading) }
        feedRail(ClipType.POPULAR, popular, R.string.sort_button_most_popular, popularLoading) { cpvm.getPopularClips(context, popularLoading) }
        feedRail(ClipType.CREATIVE, creative, R.string.discover_creative, creativeLoading) { cpvm.getCreativeClips(context, creativeLoading) }
        // hasAuthToken is read during composition, so the following rail shows only while a token
        // is present.
        if (hasAuthToken()) {
            feedRail(ClipType.FOLLOWING, following, R.string.following, followingLoading) { cpvm.getFollowingClips(followingLoading) }
        }
    }
}

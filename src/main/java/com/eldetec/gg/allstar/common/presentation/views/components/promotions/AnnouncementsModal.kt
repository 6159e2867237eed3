/*
 * Shows a full-screen, swipeable set of takeover promotions, one page per list entry, and reports
 * analytics for page views and button taps. AnnouncementsModal skips empty lists and hands off to
 * AnnouncementPager. The pager draws each promo as a faded thumbnail with a title, a subtitle, a
 * call-to-action button and page dots. The same SnapshotStateList drives the page count and is
 * read by page index for every page's content and for the analytics properties. Both tracking
 * functions build their property map through announcementProperties and differ only in which
 * tracker method they call.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.promotions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.PromotionsQuery
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.customClickable

/**
 * Entry point for the modal. onClose is called for every kind of dismissal, and buttonAction
 * receives the page's non-empty buttonAction string after the modal has been closed.
 */
@Composable
fun AnnouncementsModal(
    state: SnapshotStateList<PromotionsQuery.ActiveMobileTakeoverPromo?>,
    onClose: () -> Unit,
    buttonAction: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With an empty list nothing is composed, not even the full-screen tap-to-dismiss box, so no
    // pager is ever created with zero pages.
    if (state.isNotEmpty()) {
        AnnouncementPager(state, onClose, buttonAction, modifier)
    }
}

/**
 * Lays out the pager and its overlays, and wires swipe and tap events to the tracking functions
 * and the caller's callbacks.
 */
@Composable
fun AnnouncementPager(
    state: SnapshotStateList<PromotionsQuery.ActiveMobileTakeoverPromo?>,
    onClose: () -> Unit,
    buttonAction: (String) -> Unit,
    modifier: Modifier,
) {
    // The page count is a lambda that reads state.size, so adding or removing promos in the
    // observable list changes the number of pages without recreating the pager state.
    val pagerState = rememberPagerState(pageCount = { state.size })
    val context = LocalContext.current

    // Reports every page the user swipes to, except the first one
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it starts once and is not restarted when parameters
        // change. snapshotFlow emits the current settled page first (0, skipped) and afterwards
        // only when the value changes. Page 0 is therefore never reported, even when the user
        // swipes back to it.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            if (page > 0) {
                trackAnnouncementPageView(page, state, context)
            }
        }
    }

    // The outer box fills the screen, and its click handler calls onClose, so a tap on the
    // backdrop dismisses the modal without any click tracking.
    Box(
        modifier = modifier.fillMaxSize()
            .customClickable { onClose() },
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                val buttonUrl = state[page]?.buttonAction ?: ""

                Column(modifier = Modifier.fillMaxSize()) {
                    Box {
                        // CompositionLocal values can only be read during composition, so the
                        // color is captured here for use inside the non-composable draw lambda.
                        val bgGradientColor = LocalColors.current.base
                        // When thumbnail is null, string concatenation turns it into the literal
                        // text "null" appended to the base URL. That request then fails and the
                        // error drawable is shown.
                        AsyncImage(
                            model = AppConfig.imageBaseUrl + state[page]?.thumbnail,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .drawWithCache {
                                    // Fades the lower half of the image into the background color
                                    val gradient = Brush.verticalGradient(
                                        colors = listOf(Color.Transparent, bgGradientColor),
                                        startY = size.height / 2,
                                        endY = size.height,
                                    )
                                    // drawWithCache keeps the gradient until the size changes, so
                                    // each redraw reuses the same brush instead of rebuilding it.
                                    onDrawWithContent {
                                        drawContent()
                                        // Multiply with a transparent source leaves the image
                                        // unchanged in the top half. Lower down it darkens the
                                        // image toward the base color. For an 800px-tall image,
                                        // the blend runs from y=400 to y=800 and is half strength
                                        // at y=600.
                                        drawRect(gradient, blendMode = BlendMode.Multiply)
                                    }
                                },
                            placeholder = painterResource(id = 2131231123),
                            error = painterResource(id = 2131231123),
                            contentScale = ContentScale.FillWidth,
                        )

                        // Inside the Box this column overlays the image. SpaceBetween pins the
                        // close-button row to the top and the text and button group to the bottom.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Row(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                            ) {
                                // The fixed 60x60 box, aligned to the end of the row, gives the
                                // close button a steady touch area in the top corner.
                                Box(
                                    modifier = Modifier
                                        .width(60.dp)
                                        .height(60.dp)
                                ) {
                                    // This close path calls onClose only, with no analytics event,
                                    // unlike the call-to-action button.
                                    IconButton(
                                        onClick = {
                                            onClose()
                                        }) {
                                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                                    }
                                }
                            }

                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp)
                                ) {
                                    // A missing title renders as empty text. The row still keeps
                                    // its padding and bottom spacing.
                                    Text(
                                        text = state[page]?.title ?: "",
                                        modifier = Modifier.padding(bottom = 12.dp),
                                        color = LocalColors.current.C96DED0,
                                        style = LocalTypography.current.baseBold18.copy(
                                            shadow = Shadow(
                                                color = LocalColors.current.base,
                                                offset = Offset(0f, 1f),
                                                blurRadius = 1f,
                                            )
                                        ),
                                    )
                                }

                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp)
                                ) {
                                    // The subtitle has no bottom padding of its own; the button
                                    // row's vertical padding separates it from the button.
                                    Text(
                                        text = state[page]?.subtitle ?: "",
                                        modifier = Modifier,
                                        color = LocalColors.current.C96DED0,
                                        style = LocalTypography.current.baseReg14.copy(
                                            shadow = Shadow(
                                                color = LocalColors.current.base,
                                                offset = Offset(0f, 1f),
                                                blurRadius = 1f,
                                            )
                                        ),
                                    )
                                }

                                Row {
                                    // The order matters. The click is tracked first, so the
                                    // analytics properties are read from state before onClose or
                                    // buttonAction runs. The modal is then closed before any
                                    // navigation is triggered.
                                    TextButton(
                                        onClick = {
                                            trackAnnouncementClick(page, state, context)
                                            onClose()
                                            if (buttonUrl.isNotEmpty()) {
                                                buttonAction(buttonUrl)
                                            }
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp, vertical = 12.dp),
                                        shape = RoundedCornerShape(24),
                                        colors = ButtonDefaults.buttonColors(
                                            contentColor = LocalColors.current.C96DED0,
                                            containerColor = LocalColors.current.buttonBackground,
                                        ),
                                    ) {
                                        // A missing buttonCopy leaves the button blank but still
                                        // clickable.
                                        Text(
                                            text = state[page]?.buttonCopy ?: "",
                                            color = LocalColors.current.C96DED0,
                                            style = LocalTypography.current.baseReg14.copy(
                                                textAlign = TextAlign.Start
                                            ),
                                        )
                                    }
                                }

                                // Page indicator dots
                                if (pagerState.pageCount > 1) {
                                    Row(
                                        modifier = Modifier
                                            .wrapContentHeight()
                                            .fillMaxWidth()
                                            .padding(bottom = 8.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.Bottom,
                                    ) {
                                        // One dot is drawn per page, and the lit dot follows
                                        // settledPage, so it moves only after a swipe settles, not
                                        // during the drag. With three pages settled on index 1,
                                        // the dots are gray, light gray, gray.
                                        repeat(pagerState.pageCount) { iteration ->
                                            val color =
                                                if (pagerState.settledPage == iteration) Color.LightGray else Color.Gray
                                            Box(
                                                modifier = Modifier
                                                    .padding(2.dp)
                                                    .clip(CircleShape)
                                                    .background(color)
                                                    .size(8.dp),
                                            )
                                        }
                                    }
                                }

                                // This spacer keeps the bottom content off the screen edge,
                                // whether or not the dots are drawn.
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the analytics payload for one page. LinkedHashMap keeps the keys in insertion order. The
 * page index must be within the list's bounds, or the state[page] lookup throws. Null promos,
 * clips, ids or titles become empty strings, so every value is non-null.
 */
private fun announcementProperties(
    page: Int,
    state: SnapshotStateList<PromotionsQuery.ActiveMobileTakeoverPromo?>,
): LinkedHashMap<String, Any> {
    val properties = LinkedHashMap<String, Any>()
    properties["screen"] = "Announcements Modal (Watch Screen)"
    // This is the zero-based pager index. A click on the first page reports 0, while page views
    // are only reported from index 1 upward.
    properties["currentPage"] = page
    properties["clipId"] = state[page]?.clip?._id ?: ""
    properties["name"] = state[page]?.title ?: ""
    return properties
}

/**
 * Reports that a page was shown, using the shared properties and the tracker's impression call.
 * The pager's settled-page collector is its only caller here.
 */
fun trackAnnouncementPageView(
    page: Int,
    state: SnapshotStateList<PromotionsQuery.ActiveMobileTakeoverPromo?>,
    context: Context,
) {
    val properties = announcementProperties(page, state)
    AnalyticsTracker.getInstance(context).trackPromotionImpression(properties)
}

/**
 * Reports a tap on a page's call-to-action button, using the same properties as page views but the
 * tracker's click call.
 */
fun trackAnnouncementClick(
    page: Int,
    state: SnapshotStateList<PromotionsQuery.ActiveMobileTakeoverPromo?>,
    context: Context,
) {
    val properties = announcementProperties(page, state)
    AnalyticsTracker.getInstance(context).trackPromotionClick(properties)
}

/**
 * Renders the modal with no-op callbacks, so only the layout is exercised and no close or
 * navigation happens.
 */
@Preview
@Composable
private fun AnnouncementsModalPreview(state: SnapshotStateList<PromotionsQuery.ActiveMobileTakeoverPromo?>) {
    AnnouncementsModal(
        state = state,
        onClose = {},
        buttonAction = {},
    )
}

/*
 * Shows a "Rising stars" title above a horizontal row of user avatars with usernames, or a loading
 * indicator while the list is empty and loading. The list and loading flag come from the caller,
 * while click handling goes through the clips pager view model taken from a composition local.
 * Tapping another user with a non-empty id stores that user in the view model's pendingClip and
 * sets isPaywallOpen to true; nothing else in this code changes state.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.components.avatarRow.AvatarWithBadgeUser
import com.eldetec.gg.allstar.common.theme.LocalColors
import app.user.UserObject

/**
 * A lazy-item slot that only shows the loading progress, for use inside any LazyRow or LazyColumn
 * items block.
 */
internal val risingStarContent: @Composable LazyItemScope.() -> Unit = {
    ShowLoadingProgress()
}

/**
 * Emits two sibling composables, the title Text and a LazyRow, so their arrangement depends on the
 * parent layout the caller provides.
 */
@Composable
fun RisingStarList(
    isLoading: State<Boolean>,
    risingStars: List<UserObject>?
) {
    // The view model is read from a composition local rather than passed in, so every screen that
    // provides the same instance shares pendingClip and isPaywallOpen with this list.
    val clipsPagerViewModel = localClipsPagerViewModel.current

    // One shadow instance is shared by the section title and every username.
    val shadow = Shadow(
        color = Color.Black,
        offset = Offset(5f, 5f),
        blurRadius = 3f
    )

    // RISING STARS TITLE TEXT
    Text(
        text = stringResource(id = R.string.rising_stars),
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp),
        color = LocalColors.current.textColor,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.neue_machina, FontWeight.Normal)),
        style = TextStyle(
            shadow = shadow
        )

    )

    /** LAZY ROW RISING STARS */
    LazyRow(
        modifier = Modifier
            .padding(start = 0.dp, top = 16.dp, end = 0.dp)
            .height(90.dp),
        state = rememberLazyListState(),
    ) {
        // The loader needs an empty list, not a null one. A null list while loading renders
        // nothing, and an empty list that is not loading gives an empty 90dp row.
        if (risingStars?.isEmpty() == true && isLoading.value) {
            // PROGRESS INDICATOR
            item { ShowLoadingProgress() }
        } else {
            // RISING STARS USER ITEMS
            if (risingStars != null) {
                // Items are addressed by index with no keys, so item state follows position if the
                // list is reordered.
                items(risingStars.size) { index ->
                    val risingStarUserObject = risingStars[index]
                    // The lambda captures this item's user. Taps on the signed-in user's own
                    // avatar, or on a user with an empty id, are ignored.
                    val onClick = {
                        val userId = risingStars[index].userId
                        // Only other users with a known id open the paywall
                        if (userId != AppConfig.cachedClient?.userId && userId.isNotEmpty()) {
                            // The tapped UserObject is stored in pendingClip before isPaywallOpen
                            // is set, so the view model already holds the selected user when the
                            // flag turns true.
                            clipsPagerViewModel.pendingClip = risingStarUserObject
                            clipsPagerViewModel.isPaywallOpen.value = true
                        }
                    }
                    // The 70dp column fixes each item's width. The username is limited to one 16dp
                    // line with an ellipsis, so long names cannot widen the row.
                    Column(
                        modifier = Modifier.width(70.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only the avatar box is clickable; the username below it does not respond
                        // to taps.
                        Box(
                            modifier = Modifier
                                .clickable(onClick = onClick),
                            contentAlignment = Alignment.Center
                        ) {
                            // The badge (67 by 63 dp) is larger than the 48dp avatar and is
                            // shifted 3dp right and 2dp up, so it frames the avatar instead of
                            // covering it.
                            AvatarWithBadgeUser(
                                userObj = risingStarUserObject,
                                avatarSize = DpSize(48.dp, 48.dp),
                                badgeSize = DpSize(67.dp, 63.dp),
                                badgeOffset = DpOffset(3.dp, (-2).dp)
                            )
                        }
                        // With 11dp of padding on each side of a 70dp column, the username gets
                        // 48dp of width, matching the avatar size.
                        Text(
                            text = risingStarUserObject.username,
                            modifier = Modifier
                                .padding(horizontal = 11.dp)
                                .height(16.dp),
                            color = LocalColors.current.textColor,
                            fontSize = 10.sp,
                            fontFamily = FontFamily(Font(R.font.manrope, FontWeight.Normal)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                shadow = shadow
                            )
                        )
                    }
                }
            }
        }
    }
}

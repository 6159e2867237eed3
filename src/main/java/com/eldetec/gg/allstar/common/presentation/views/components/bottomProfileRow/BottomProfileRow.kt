/*
 * Draws the bottom overlay of the clip pager: a gradient band holding the current clip owner's
 * avatar with the clip name and title on the left, and the reaction icons on the right. The clip
 * and its user come from the shared clips pager view model's currentClipLiveData, observed as
 * state, so the row recomposes whenever the current clip changes. Tapping the avatar area either
 * stores the user in the view model and runs clipAction, or queues the user and navigates to the
 * profile clips pager. LikeShareRemixIcons writes the local isLiked and showMenu states, which the
 * end of the function reads to show reactions or navigate to the profile screen.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomProfileRow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.navOptions

import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.components.avatarRow.AvatarWithBadgeUser
import com.eldetec.gg.allstar.common.presentation.views.components.reactions.LikeShareRemixIcons
import com.eldetec.gg.allstar.common.presentation.views.components.reactions.ShowReactions
import com.eldetec.gg.allstar.common.theme.LocalColors

import app.user.ClipItem
import app.user.UserObject

/**
 * isFavorite and onClickFavorite are handed unchanged to LikeShareRemixIcons, and a null
 * navController simply skips every navigation below.
 */
@Composable
fun BottomProfileRow(
    navController: NavController?,
    clipAction: (() -> Unit)?,
    isFavorite: MutableState<Boolean>,
    onClickFavorite: () -> Unit,
    currentVideo: ClipItem?
) {
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val currentClip = clipsPagerViewModel.currentClipLiveData.observeAsState()
    val userObject = currentClip.value?.user
    // The like flag is remembered locally, so it starts false on first composition, and nothing
    // here resets it when the current clip changes.
    val isLiked = remember { mutableStateOf(false) }
    // This is the negation of isRemixable, with a missing clip or flag giving false; for example,
    // isRemixable = true gives false here, and a null clip also gives false.
    val isRemixed = currentClip.value?.clip?.isRemixable?.not() ?: false
    // LikeShareRemixIcons sets this flag, and the check after the layout consumes it.
    var showMenu = remember { mutableStateOf(false) }

    Box (
        modifier = Modifier.fillMaxSize(),
    ) {
        // The gradient runs from transparent at the top to the theme's tertiary colour at the
        // bottom, and the box is pinned to the bottom of the full-size parent.
        Box(modifier = Modifier
            .zIndex(10f)
            .wrapContentHeight()
            .fillMaxWidth()
            .align(Alignment.BottomStart)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent, LocalColors.current.tertiary
                    )
                )
            )

        ) {
            // The row is a fixed 80dp tall and sits 16dp above the bottom edge, inset 44dp from
            // the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 44.dp, bottom = 16.dp)
                    .height(80.dp)
                    .align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        // The avatar and title open the user's clips only while search is inactive
                        .then(
                            if (!clipsPagerViewModel.isSearchActive.value) Modifier.clickable {
                                // A user with no id falls back to the empty string, which is
                                // then compared against the signed-in profile's id.
                                var clipUserId = userObject?.userId?: ""
                                // Tapping your own clip does nothing; if cachedClient is null the
                                // right side is null, so any id, including the empty fallback,
                                // differs and the tap goes ahead.
                                if (clipUserId != AppConfig.cachedClient?.userId) {
                                    if (!clipsPagerViewModel.isSearchActive.value) {
                                        if (clipAction != null) {
                                            println("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, 1-**** onClick: getClipsForUser")
                                            val clientProfileObject = userObject ?: UserObject()

                                            // When the clip has no user, a default UserObject is
                                            // stored so selectedUser is never left null before
                                            // clipAction runs.
                                            clipsPagerViewModel.selectedUser = clientProfileObject
                                            // selectedUser is assigned before clipAction is
                                            // invoked.
                                            clipAction()
                                        } else {
                                            // go to profileScreen
                                            clipsPagerViewModel.profileUsers.add(userObject ?: UserObject())
                                            // Without a clip action, the user is queued in
                                            // profileUsers before navigating so the profile
                                            // clips pager has a user to load.
                                            navController?.navigate("profileClipsPager")
                                        }
                                    }
                                }
                            } else Modifier
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //Avatar
                    AvatarWithBadgeUser(
                        userObject,
                        DpSize(48.dp, 48.dp),
                        DpSize(67.dp, 63.dp),
                        DpOffset(3.dp, (-2).dp)
                    )

                    Spacer(Modifier.width(8.dp))

                    // ClipTitleAndUser takes no clip argument and reads the same view model's
                    // current clip itself.
                    ClipTitleAndUser()
                }
            }

            // A separate 68dp-wide column, anchored to the bottom end, holds the reaction icons.
            Box(modifier = Modifier
                .zIndex(10f)
                .wrapContentHeight()
                .width(68.dp)
                .padding(end = 6.dp, bottom = 24.dp)
                .align(Alignment.BottomEnd),
                contentAlignment = Alignment.BottomStart
            ) {
                    // Because of the negation, the icons receive isRemixable, or true when the
                    // clip or the flag is missing.
                    LikeShareRemixIcons(isLiked, !isRemixed, showMenu, isFavorite, onClickFavorite, currentVideo)
            }
        }
    }
    // ShowReactions stays composed for as long as isLiked is true, and it receives the state
    // object itself rather than its value.
    if (isLiked.value){
        ShowReactions(isLiked)
    }

    if (showMenu.value){
        // The flag is cleared before navigating, so the next recomposition does not navigate a
        // second time.
        showMenu.value = false
        // popUpTo with inclusive = true removes the current destination from the back stack; if
        // navController or its current destination is null, the flag is still cleared but nothing
        // navigates.
        navController?.currentDestination?.id?.let { navController?.navigate( route = "profile",
            navOptions {
                popUpTo(it) {
                    inclusive = true
                }
            })}
    }
}

/*
 * Draws user profile pages. The first ProfileScreen is the Profile tab entry: without an auth
 * token or a cached user it shows the login screen, otherwise the full page for the signed-in
 * user. The second ProfileScreen draws any user's page from a UserObject. It shows a header with
 * avatar, name, follower and following counts and a follow or edit button, then the user's clips
 * in a three-column grid. For each new user it points the clips pager view model at that user and
 * reloads the clips. For someone else, while signed in, it also asks whether they are followed,
 * and each change of the follow state refetches the counts.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.user.UserObject
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.data.DBManager
import com.apollographql.apollo3.api.Optional
import com.eldetec.gg.allstar.common.presentation.views.components.ClipsImage
import com.eldetec.gg.allstar.common.presentation.views.components.NoClipsToShow
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.login.LoginScreen
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.localFollowingFollowersViewModel
import com.eldetec.gg.allstar.common.presentation.views.components.modal.MakeMobileClipModal

/**
 * The Profile tab: the signed-in user's own profile, or the sign-in screen (returning here) when
 * no one is signed in. The launcher asks for the camera before the avatar camera opens.
 */
@Composable
fun ProfileScreen(
    navController: NavController,
    launcher: ManagedActivityResultLauncher<String, Boolean>
) {
    // The shared clips pager view model, used here only by goToClips.
    val cpvm = localClipsPagerViewModel.current
    val me = AppConfig.cachedClient
    // Either missing piece shows sign-in: a token without a cached user, or a cached user without
    // a token. The login screen gets the profile route and a false state remembered here.
    if (!hasAuthToken() || me == null) {
        LoginScreen(navController, "profile", remember { mutableStateOf(false) })
    } else {
        // Named arguments select the second overload. backAction and onLoginClick keep their empty
        // defaults.
        ProfileScreen(
            navController = navController,
            userObject = me,
            goToClips = {
                // the clips pager opens on this user's profile page, then their clips
                cpvm.profileUsers.add(me)
                navController.navigate("profileClipsPager")
            },
            launcher = launcher
        )
    }
}

/**
 * One user's profile page: avatar, name, follower/following counts (each opens its list), the
 * follow button or, on your own page, edit-profile and the avatar camera, then the user's clips.
 * A tap on a clip calls goToClips; backAction is the top bar's back (shown on others' pages).
 * Following someone while signed out calls onLoginClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    navController: NavController?,
    userObject: UserObject,
    goToClips: () -> Unit = {},
    backAction: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    launcher: ManagedActivityResultLauncher<String, Boolean>? = null
) {
    val cpvm = localClipsPagerViewModel.current
    val ffvm = localFollowingFollowersViewModel.current
    val context = LocalContext.current
    // Own page or someone else's, judged by comparing with the cached signed-in user's id.
    val isMe = userObject.userId == AppConfig.cachedClient?.userId
    // The grid follows userClips, which loadUserClips below fills for the selected user.
    val clips = cpvm.userClips.collectAsState()
    // Starts false until amIFollowing answers; the follow button also writes it.
    val isFollowing = ffvm.isFollowing.observeAsState(false)
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // Seeded from the object's own counts and reset when the userId changes. The effect below
    // overwrites it with the fetched counts.
    val counts = remember(userObject.userId) { mutableStateOf(userObject.followersCount to userObject.followingCount) }

    // the clips below are the selected user's
    LaunchedEffect(userObject.userId) {
        // selectedUser is set before loadUserClips, so the load is for this user.
        cpvm.selectedUser = userObject
        cpvm.loadUserClips(context, refresh = true)
        // On your own page, or when signed out, the follow check is skipped and isFollowing stays
        // false.
        if (!isMe && hasAuthToken()) {
            ffvm.amIFollowing(context, userObject.userId)
        }
    }
    // the follower / following counts, again after a follow or unfollow here
    LaunchedEffect(userObject.userId, isFollowing.value) {
        // Re-runs when isFollowing flips, so a follow or unfollow made here refreshes the header.
        // The numbers are written into userObject as well as counts, with a missing number as 0.
        // If any link of the result is null, nothing changes. Example: following a user shown with
        // 10 followers flips isFollowing, this refetch returns 11 once the server counts the
        // follow, and the header shows 11.
        DBManager.getInstance(context).getMyFollowCounts(Optional.Present(userObject.userId), true)
            ?.following?.profiles?.count?.let { count ->
                userObject.followersCount = count.followersCount ?: 0
                userObject.followingCount = count.followingCount ?: 0
                counts.value = userObject.followersCount to userObject.followingCount
            }
    }

    // The grid's scrolling reaches the top bar through the pinned scroll behaviour's nested scroll
    // connection.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBarProfile(
                navController = navController,
                userId = userObject.userId,
                scrollBehavior = scrollBehavior,
                backAction = backAction
            )
        },
        containerColor = Color.Black
    ) { padding ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color.Black),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The header is one item spanning all three columns.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AsyncImage(
                        model = userObject.userAvatar,
                        placeholder = painterResource(R.drawable.ic_placeholder),
                        error = painterResource(R.drawable.ic_placeholder),
                        contentDescription = stringResource(R.string.avatar_content_description),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(96.dp)
                            .clip(CircleShape)
                            .clickable(enabled = isMe) {
                                // a new avatar from the camera
                                launcher?.launch(Manifest.permission.CAMERA)
                                // Navigation does not wait for the permission answer: the request
                                // and the camera screen start from the same tap.
                                navController?.navigate("photoScreen")
                            }
                    )
                    // An empty username shows the anonymous string instead.
                    Text(
                        text = userObject.username.ifEmpty { stringResource(R.string.anonymous) },
                        color = LocalColors.current.textColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                    Row(
                        modifier = Modifier.padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // The number in the route picks the list, 0 for followers and 1 for
                        // following. The user's id and username follow as route parts.
                        ProfileCount(counts.value.first, stringResource(R.string.label_followers_action)) {
                            navController?.navigate("followersFollowingScreen/0/${userObject.userId}/${userObject.username}")
                        }
                        ProfileCount(counts.value.second, stringResource(R.string.following)) {
                            navController?.navigate("followersFollowingScreen/1/${userObject.userId}/${userObject.username}")
                        }
                    }
                    // Your own page gets edit profile instead of a follow button.
                    if (isMe) {
                        ProfileButton(stringResource(R.string.editProfile), filled = false) {
                            navController?.navigate("editProfileScreen")
                        }
                    } else {
                        // When not following, the button is filled with the follow label. When
                        // following, it is outlined with accent text.
                        ProfileButton(
                            text = stringResource(if (isFollowing.value) R.string.following_button else R.string.follow_button),
                            filled = !isFollowing.value
                        ) {
                            // Signed-out viewers get onLoginClick and no request is made.
                            if (!hasAuthToken()) {
                                onLoginClick()
                            } else {
                                // Passes the new state, true to follow, then flips isFollowing at
                                // once without waiting for the result. The flip updates the button
                                // and restarts the counts effect.
                                ffvm.followUnfollowUser(context, userObject.userId, !isFollowing.value)
                                ffvm.isFollowing.value = !isFollowing.value
                            }
                        }
                    }
                }
            }
            // With no clips, one full-width placeholder takes the place of the tiles.
            if (clips.value.isEmpty()) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    NoClipsToShow(navController, userObject.userId, isFavorites = false)
                }
            } else {
                // The tiles fill the rows below the header, three per row.
                items(clips.value.size) { index ->
                    val clip = clips.value[index]
                    // A null clip counts as not pinned.
                    ClipsImage(clip, index, pinned = clip?.isPinned == true) {
                        // Records the tapped index under the current clip type, then opens the
                        // clips.
                        cpvm.clipIndexByType[cpvm.clipType] = index
                        goToClips()
                    }
                }
            }
        }
    }
    // a tapped 16:9 tile asks first: make a 9:16 mobile clip of it, or watch the 16:9 one
    if (cpvm.selectedClipId.value.isNotEmpty()) {
        // Drawn after the Scaffold, so it sits over the page. Its callback opens the clips just as
        // a tile tap does.
        MakeMobileClipModal(cpvm.selectedClipId.value) { goToClips() }
    }
}

/**
 * A tappable count above its label, used for the followers and following figures.
 */
@Composable
private fun ProfileCount(count: Int, label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(count.toString(), color = LocalColors.current.textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(label, color = LocalColors.current.secondaryText, fontSize = 14.sp)
    }
}

/**
 * Pill-shaped, from 50 percent corners, with an accent border in both states. When filled, the
 * background turns accent instead of transparent and the text takes the normal text colour instead
 * of accent.
 */
@Composable
private fun ProfileButton(text: String, filled: Boolean, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.5.dp, LocalColors.current.accentColor),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (filled) LocalColors.current.accentColor else Color.Transparent,
            contentColor = if (filled) LocalColors.current.textColor else LocalColors.current.accentColor
        )
    ) {
        Text(text, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

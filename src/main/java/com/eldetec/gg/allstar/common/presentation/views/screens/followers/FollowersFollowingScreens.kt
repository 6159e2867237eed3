/*
 * Two list tabs show a user's followers and the users that user follows, read from LiveData on a
 * view model supplied through a composition local. Each tab fetches its lists in a LaunchedEffect
 * the first time its saved state is empty, then renders one ShowFollow row per entry, or a single
 * ShowEmpty item when the list is null or empty. Follow state per row is kept in the view model's
 * stateMap, keyed by user id. An entry is seeded from my own following list the first time a row
 * renders with that list present, and it is flipped locally on each tap before the follow or
 * unfollow request is sent. ShowFollow turns a tap on the avatar or name into a profile
 * navigation, and a tap on its button into the caller's onTapButton.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.followers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.avatarRow.AvatarWithBadgeUser
import com.eldetec.gg.allstar.common.presentation.views.screens.followers.viewmodel.FollowingFollowersViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.localBottomNavViewModel
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.localFollowingFollowersViewModel
import app.user.UserObject

/**
 * Followers tab: it loads the followers of tabData.userId and my own following list, then pairs
 * each follower with a follow button whose look comes from stateMap.
 */
@Composable
fun FollowersScreen(tabData: TabData) {
    val context = LocalContext.current
    val followingFollowersViewModel = localFollowingFollowersViewModel.current
    // observeAsState yields null until each LiveData first holds a value. followingForUser is
    // observed here only to fill each row's followingCount.
    val followerListForUser by followingFollowersViewModel.followersForUser.observeAsState()
    val followingListForUser by followingFollowersViewModel.followingForUser.observeAsState()
    val followingListForMe by followingFollowersViewModel.followingForMe.observeAsState()
    val update = rememberSaveable { mutableStateOf(false) }
    val dataLoaded = rememberSaveable { mutableStateOf(false) }

    // load the lists only once per saved state
    LaunchedEffect(key1 = Unit) {
        // dataLoaded is saveable, so after a rotation the fetch is skipped and the view model's
        // LiveData is relied on instead, unless that LiveData holds no followers list yet.
        if (!dataLoaded.value || followingFollowersViewModel.followersForUser.value == null) {
            followingFollowersViewModel.getFollowersForUser(context, tabData.userId)
            followingFollowersViewModel.getFollowingForMe(context)
            dataLoaded.value = true
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.backgroundColor)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // Local vals are needed because by-delegated state cannot be smart cast; after the
        // isNullOrEmpty check, followerList is known to be non-null.
        val followerList = followerListForUser
        val followingList = followingListForUser
        // Both a null list (not loaded yet) and an empty list render a single ShowEmpty item.
        if (!followerList.isNullOrEmpty()) {
            items(count = followerList.size) {
                val followerUser = followerList[it]
                // toString on a null user or null _id gives the text "null", so every such row
                // reads and writes the same stateMap entry.
                val followUserID = followerUser?._id.toString()
                // The match is by id against my own following list. If that list has not arrived
                // yet this is false, and the seed below waits until it has.
                val amIFollowing = followingListForMe?.find { user -> user?.id == followUserID } != null
                // A missing stateMap entry counts as not following. The button style depends only
                // on this value, never directly on amIFollowing.
                val isFollowing = followingFollowersViewModel.stateMap[followUserID] ?: false

                val buttonText: String
                val buttonBackgroundColor: Color
                val buttonTextColor: Color
                // For example, true gives the "following" label in accent colour on a transparent
                // fill, and false gives the "follow" label on an accent fill.
                if (isFollowing) {
                    buttonText = stringResource(R.string.following_button)
                    buttonBackgroundColor = Color.Transparent
                    buttonTextColor = LocalColors.current.accentColor
                } else {
                    buttonText = stringResource(R.string.follow_button)
                    buttonBackgroundColor = LocalColors.current.accentColor
                    buttonTextColor = LocalColors.current.textColor
                }

                // A fresh UserObject is built on every composition of the row. It feeds the avatar
                // badge, and the profile screen when the row is tapped.
                val userObject = UserObject()
                // Logs every stateMap entry each time a row composes, tagged with the file name,
                // line and thread name taken from the top frame of a new Throwable.
                followingFollowersViewModel.stateMap.forEach { (key, value) ->
                    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}, unfollowPendingState[$key]=$value, amIFollowing=$amIFollowing, followUserID=$followUserID")
                }
                // seed the follow state for this user from my following list
                if (followingFollowersViewModel.stateMap[followUserID] == null && followingListForMe != null) {
                    // The seed is written only when the entry is still null. A value set by a tap
                    // is therefore never overwritten by a later copy of my following list.
                    followingFollowersViewModel.stateMap[followUserID] = amIFollowing
                }
                // Each nullable field on the follower falls back to an empty string, so UserObject
                // never receives null.
                userObject.userId = followerUser?._id ?: ""
                userObject.userAvatar = followerUser?.avatar ?: ""
                userObject.discordId = followerUser?.discord?.id ?: ""
                userObject.discordAvatar = followerUser?.discord?.avatar ?: ""

                userObject.tiktokDisplayName = followerUser?.tiktok?.display_name ?: ""
                userObject.tiktokUserAvatar = followerUser?.tiktok?.avatar ?: ""

                userObject.faceitPlayer_id = followerUser?.faceit?.player_id ?: ""
                userObject.faceitEmail = followerUser?.faceit?.email ?: ""
                userObject.faceitNickname = followerUser?.faceit?.nickname ?: ""
                userObject.rank = followerUser?.rank ?: ""
                userObject.username = followerUser?.username ?: ""
                userObject.userGroupType = followerUser?.userGroup?.type ?: ""
                // Both counts are list sizes for the profile being viewed, not for the row's user.
                // With 12 followers loaded, every row gets followersCount 12.
                userObject.followersCount = followerListForUser?.size ?: 0
                userObject.followingCount = followingListForUser?.size ?: 0
                // On a tap, the current state is read, using amIFollowing when stateMap has no
                // entry, and stored negated. That new value is sent to followUnfollowUser, and the
                // followers list is fetched again. Example: an entry of false becomes true,
                // followUnfollowUser gets true, and the user's following list is fetched too.
                // Going from true to false skips that second fetch.
                ShowFollow(
                    navController = tabData.navController,
                    userObject = userObject,
                    followUsername = followerUser?.username ?: "",
                    backgroundColor = buttonBackgroundColor,
                    contentColor = buttonTextColor,
                    buttonText = buttonText,
                    onTapButton = {
                        val followed = followingFollowersViewModel.stateMap[followUserID] ?: amIFollowing
                        followingFollowersViewModel.stateMap[followUserID] = !followed
                        followingFollowersViewModel.followUnfollowUser(
                            context,
                            followUserID,
                            followingFollowersViewModel.stateMap[followUserID] ?: false,
                        )
                        update.value = !update.value
                        followingFollowersViewModel.getFollowersForUser(context, tabData.userId)
                        if (followingFollowersViewModel.stateMap[followUserID] == true) {
                            followingFollowersViewModel.getFollowingForUser(context, tabData.userId)
                        }
                    }
                )
            }
        } else {
            // The empty state is a single lazy item, so it scrolls with the column's padding like
            // a row.
            item { ShowEmpty() }
        }
    }
}


/**
 * Following tab: it mirrors FollowersScreen over the users that tabData.userId follows. This
 * list's items use id, displayName and playerId where the followers list uses _id, display_name
 * and player_id.
 */
@Composable
fun FollowingScreen(tabData: TabData) {
    val context = LocalContext.current
    val followingFollowersViewModel = localFollowingFollowersViewModel.current
    val followingListForUser by followingFollowersViewModel.followingForUser.observeAsState()
    val followingListForMe by followingFollowersViewModel.followingForMe.observeAsState()
    // Unlike FollowersScreen, this flag uses remember rather than rememberSaveable, so it resets
    // to false on a configuration change.
    val update = remember { mutableStateOf(false) }
    val dataLoaded = rememberSaveable { mutableStateOf(false) }

    // load the lists only once per saved state
    LaunchedEffect(key1 = Unit) {
        // This tab also fetches followers for the user and for me, so counts and follow state are
        // filled in even if the Followers tab was never opened. A view model that holds no
        // following list yet (after a process restore) fetches again.
        if (!dataLoaded.value || followingFollowersViewModel.followingForUser.value == null) {
            // All four lists are requested, in this order. dataLoaded is set right after the calls
            // are made, not when their results arrive.
            followingFollowersViewModel.getFollowersForUser(context, tabData.userId)
            followingFollowersViewModel.getFollowersForMe(context)
            followingFollowersViewModel.getFollowingForUser(context, tabData.userId)
            followingFollowersViewModel.getFollowingForMe(context)
            dataLoaded.value = true
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.backgroundColor)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // A local copy allows the smart cast on the delegated followingListForUser.
        val followingList = followingListForUser
        if (!followingList.isNullOrEmpty()) {
            items(count = followingList.size) {
                val followingUser = followingList[it]
                // A null user or id again becomes the key "null", which is shared with any other
                // such row.
                val followUserID = followingUser?.id.toString()
                // If followingForMe is still null, this row is not seeded until that list arrives.
                val amIFollowing = followingListForMe?.find { user -> user?.id == followUserID } != null
                // Rows on this tab read and seed the same stateMap as the Followers tab. Tapping a
                // user on one tab changes that user's button on the other.
                val isFollowing = followingFollowersViewModel.stateMap[followUserID] ?: false

                val buttonText: String
                val buttonBackgroundColor: Color
                val buttonTextColor: Color
                if (isFollowing) {
                    buttonText = stringResource(R.string.following_button)
                    buttonBackgroundColor = Color.Transparent
                    buttonTextColor = LocalColors.current.accentColor
                } else {
                    buttonText = stringResource(R.string.follow_button)
                    buttonBackgroundColor = LocalColors.current.accentColor
                    buttonTextColor = LocalColors.current.textColor
                }

                val userObject = UserObject()
                // seed the follow state for this user from my following list
                if (followingFollowersViewModel.stateMap[followUserID] == null && followingListForMe != null) {
                    followingFollowersViewModel.stateMap[followUserID] = amIFollowing
                }
                userObject.userId = followingUser?.id ?: ""
                userObject.userAvatar = followingUser?.avatar ?: ""
                userObject.discordId = followingUser?.discord?.id ?: ""
                userObject.discordAvatar = followingUser?.discord?.avatar ?: ""

                userObject.tiktokDisplayName = followingUser?.tiktok?.displayName ?: ""
                userObject.tiktokUserAvatar = followingUser?.tiktok?.avatar ?: ""

                userObject.faceitPlayer_id = followingUser?.faceit?.playerId ?: ""
                userObject.faceitEmail = followingUser?.faceit?.email ?: ""
                userObject.faceitNickname = followingUser?.faceit?.nickname ?: ""
                userObject.rank = followingUser?.rank ?: ""
                userObject.username = followingUser?.username ?: ""
                userObject.userGroupType = followingUser?.userGroup?.type ?: ""
                // followersCount is fixed at 0 on this tab. followingCount is the size of the
                // viewed user's following list, the same for every row.
                userObject.followersCount = 0
                userObject.followingCount = followingListForUser?.size ?: 0
                // The tap flips stateMap and sends followUnfollowUser like the Followers tab.
                // Afterward only the followers list is fetched again, whatever the new state.
                ShowFollow(
                    navController = tabData.navController,
                    userObject = userObject,
                    followUsername = followingUser?.username ?: "",
                    backgroundColor = buttonBackgroundColor,
                    contentColor = buttonTextColor,
                    buttonText = buttonText,
                    onTapButton = {
                        val followed = followingFollowersViewModel.stateMap[followUserID] ?: amIFollowing
                        followingFollowersViewModel.stateMap[followUserID] = !followed
                        followingFollowersViewModel.followUnfollowUser(
                            context,
                            followUserID,
                            followingFollowersViewModel.stateMap[followUserID] ?: false,
                        )
                        update.value = !update.value
                        followingFollowersViewModel.getFollowersForUser(context, tabData.userId)
                    }
                )
            }
        } else {
            item {
                ShowEmpty()
            }
        }
    }
}


/**
 * Empty state: a centred no-data image sits 25dp below the top, with a centred, full-width message
 * 10dp under it. The font is given by a raw integer resource id.
 */
@Composable
fun ShowEmpty() {
    Column {
        Box(
            modifier = Modifier
                .padding(
                    top = 25.dp
                )
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.no_data_icon),
                contentDescription = stringResource(R.string.no_data_icon_content_description),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
        Text(
            stringResource(R.string.your_search_did_not_find_any_results),
            color = LocalColors.current.textColor,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(2131296267, FontWeight.Black)),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
        )
    }
}


/**
 * One list row. On the left, a 58dp-high clickable avatar and name open the user's profile. On the
 * right, a pill button shows the style and label the caller chose and runs onTapButton.
 */
@Composable
fun ShowFollow(
    navController: NavController?,
    userObject: UserObject,
    followUsername: String,
    backgroundColor: Color,
    contentColor: Color,
    buttonText: String,
    onTapButton: () -> Unit
) {
    // Both view models come from composition locals, so a caller must provide them or the row
    // cannot compose.
    val myNewClipsPagerViewModel = localClipsPagerViewModel.current
    val bottomNavViewModel = localBottomNavViewModel.current

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .height(58.dp)
                    .clickable {
                        // Order: the bottom navigation view model is told a profile is opening,
                        // userObject is added to profileUsers, then navigation runs. With a null
                        // navController only the first two steps happen.
                        bottomNavViewModel.onOpenProfile()
                        myNewClipsPagerViewModel.profileUsers.add(userObject)
                        // The route string must match a destination registered on this
                        // NavController.
                        navController?.navigate("profileClipsPager")
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    AvatarWithBadgeUser(
                        userObject,
                        DpSize(48.dp, 48.dp),
                        DpSize(67.dp, 63.dp),
                        DpOffset(3.dp, (-2).dp)
                    )
                }

                Spacer(modifier = Modifier.width(5.dp))
                // Only an empty username falls back to the anonymous label. A blank one made of
                // spaces is shown as is.
                Text(
                    followUsername.ifEmpty { stringResource(R.string.anonymous) },
                    color = LocalColors.current.textColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296270, FontWeight.Bold))
                )
            }

            // The follow button is hidden only when the row's user id equals the cached client's
            // id. If cachedClient is null, the comparison is with null, so the button is shown.
            if (userObject.userId != AppConfig.cachedClient?.userId) {
                // RoundedCornerShape(50) sets 50 percent corners, which gives a pill. The fixed
                // 115dp width keeps both labels the same width.
                OutlinedButton(
                    onClick = { onTapButton() },
                    modifier = Modifier.width(115.dp),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(1.5.dp, LocalColors.current.accentColor),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = backgroundColor,
                        contentColor = contentColor,
                    )
                ) {
                    // alignByBaseline aligns the label on the baseline within the button's row
                    // content.
                    Text(
                        buttonText,
                        modifier = Modifier.alignByBaseline(),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296267, FontWeight.Bold)),
                        letterSpacing = 0.5.sp
                    )
                }
            }
        }
    }
}


/**
 * Previews pass a null navController and an empty userId. Row taps then skip navigation, and the
 * screen still needs the composition locals to resolve.
 */
@Preview
@Composable
private fun FollowersScreenPreview() {
    FollowersScreen(
        TabData(
            navController = null,
            userId = "",
        ),
    )
}

/**
 * This preview has the same setup as FollowersScreenPreview, rendering the following tab instead.
 */
@Preview
@Composable
private fun FollowingScreenPreview() {
    FollowingScreen(
        TabData(
            navController = null,
            userId = "",
        ),
    )
}

/*
 * Builds the kebab bottom-sheet menu for the clip currently selected in the clips pager. The
 * shared view model supplies that clip through LiveData, and every row's action works on it by
 * setting its state flags or calling its methods. Most actions then close the sheet by setting
 * activeBottomSheet to NONE. Which rows appear depends on whether the clip's owner id matches the
 * cached client, on values in stored preferences, and on the clip's pin and comment flags.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.presentation.views.components.IconTextRow
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.profileKebabMenu.removePinnedClip
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.PaywallFeatures
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.localClipsPagerViewModel

@Composable
fun ClipsKebabMenu(navController: NavController, context: Context) {
    // The unchecked cast throws a ClassCastException if the composition local holds any other view
    // model type.
    val clipsPagerViewModel =
        localClipsPagerViewModel.current as ClipsPagerViewModel
    // observeAsState recomposes the menu whenever the current clip changes, and yields null until
    // the LiveData has a value.
    val currentClipData by clipsPagerViewModel.currentClipLiveData.observeAsState()
    // The clip belongs to the signed-in user when its owner id matches the cached client's id
    val isMyClip = currentClipData?.user?.userId == AppConfig.cachedClient?.userId
    val appColors = LocalColors.current

    Column(modifier = Modifier.padding(bottom = clipsPagerViewModel.scrollProgress)) {

        // isMyClip compares two nullable ids, so it is also true when both are null; checking
        // currentClipData first keeps the pin rows hidden until clip data has loaded.
        if (currentClipData != null && isMyClip) {
            // Only an isPinned of exactly true picks the removal row; false or null falls through
            // to the other row.
            if (currentClipData?.isPinned == true) {
                IconTextRow(
                    icon = R.drawable.ic_unpin_to_vil,
                    primaryText = stringResource(id = R.string.remove_from_pinned_vil),
                    textColor = appColors.outlineColor,
                    fontSize = 16.sp,
                    action = {
                        clipsPagerViewModel.lastTrackedPage = currentClipData?.clip?.clipId ?: ""
                        removePinnedClip(clipsPagerViewModel, context)
                    }
                )
            } else {
                // The action only raises the isPinClipRequested flag for the view model to act on,
                // then closes the sheet.
                IconTextRow(
                    icon = R.drawable.ic_unpin_to_vil,
                    primaryText = stringResource(id = R.string.report_post_vil),
                    textColor = appColors.outlineColor,
                    fontSize = 16.sp,
                    action = {
                        clipsPagerViewModel.isPinClipRequested.value = true
                        clipsPagerViewModel.activeBottomSheet.value = BottomSheets.NONE
                    }
                )
            }
        }

        IconTextRow(
            icon = R.drawable.ic_share,
            primaryText = stringResource(R.string.share_vil),
            textColor = appColors.outlineColor,
            fontSize = 16.sp,
            action = {
                if (!hasAuthToken()) {
                    // Without an auth token the user is sent to the profile screen instead; in
                    // either branch the sheet is closed afterwards.
                    ClipsPagerViewModel.navigateToProfile(navController)
                } else {
                    clipsPagerViewModel.showBlockedFeature(
                        context,
                        PaywallFeatures.FREE_ENGAGED_DOWNLOAD
                    )
                }
                clipsPagerViewModel.activeBottomSheet.value = BottomSheets.NONE
            }
        )

        // The preference defaults to true when the key was never stored, so the toggle can appear
        // on a fresh install.
        val areCommentsEnabledByPublisher =
            PrefsDataStore.getInstance(context).prefs.getBoolean("comments_enabled", true)
        // The comparison with false is itself false when cachedClient is null, so the toggle needs
        // a loaded client that reports comments as not disabled by an admin.
        if (isMyClip &&
            areCommentsEnabledByPublisher &&
            AppConfig.cachedClient?.isCommentsDisabledByAdmin == false
        ) {
            // Icon and label describe what a tap will do: when comments are off, the row offers to
            // turn them on.
            val isCommentsDisabled = currentClipData?.clip?.commentsDisabled == true
            IconTextRow(
                icon = if (isCommentsDisabled) R.drawable.ic_on_comments
                else R.drawable.ic_off_comments,
                primaryText = if (isCommentsDisabled) stringResource(R.string.on_comments_vil)
                else stringResource(R.string.off_comments_vil),
                textColor = appColors.outlineColor,
                fontSize = 16.sp,
                action = {
                    if (!hasAuthToken()) {
                        ClipsPagerViewModel.navigateToProfile(navController)
                    } else {
                        // A missing clip id is passed on as an empty string.
                        clipsPagerViewModel.toggleComments(
                            currentClipData?.clip?.clipId ?: "",
                            context
                        )
                    }
                    clipsPagerViewModel.activeBottomSheet.value = BottomSheets.NONE
                }
            )
        }

        // This row is shown to everyone and needs no auth check; it only sets isCommentsOpen.
        IconTextRow(
            icon = R.drawable.ic_comments,
            primaryText = stringResource(R.string.comments_vil),
            textColor = appColors.outlineColor,
            fontSize = 16.sp,
            action = {
                clipsPagerViewModel.isCommentsOpen.value = true
                clipsPagerViewModel.activeBottomSheet.value = BottomSheets.NONE
            }
        )

        // A null stored key and an empty one both count as not logged in, so either hides the next
        // row.
        val isLoggedInAsPublisher =
            !PrefsDataStore.getInstance(context).prefs
                .getString("logged_in_user_auth_key", null).isNullOrEmpty()
        if (isLoggedInAsPublisher) {
            IconTextRow(
                icon = R.drawable.ic_playlist,
                primaryText = stringResource(R.string.add_to_playlist_vil),
                textColor = appColors.outlineColor,
                fontSize = 16.sp,
                action = {
                    clipsPagerViewModel.showReportAlert.value = true
                    clipsPagerViewModel.activeBottomSheet.value = BottomSheets.NONE
                }
            )
        }
    }
}

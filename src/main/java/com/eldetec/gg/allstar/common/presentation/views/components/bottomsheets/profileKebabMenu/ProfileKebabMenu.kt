/*
 * Builds the profile kebab bottom sheet and handles each row's tap. Every handler works through
 * the shared ClipsPagerViewModel taken from a composition local. Most handlers set one visibility
 * flag for the next sheet, tutorial or dialog, then set activeBottomSheet to NONE so this menu
 * closes. Social link rows leave the app through an ACTION_VIEW intent, and logout wipes stored
 * credentials, web storage and cookies before navigating to "watch". The top-level
 * removePinnedClip unpins the profile's pinned clip through the same view model and drops it from
 * the loaded clip list.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.profileKebabMenu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.presentation.views.components.IconTextRow
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.localClipsPagerViewModel
import kotlinx.coroutines.launch

@Composable
fun ProfileKebabMenu(navController: NavController?) {

    // cpvm is read from localClipsPagerViewModel, so this composable must sit under a provider of
    // that local. Every flag the handlers change lives there, not in this composable, so the flags
    // stay set after the menu leaves the screen.
    val cpvm: ClipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    // The scope belongs to this composition. Handlers launch into it and set the next surface's
    // flag before clearing activeBottomSheet, so the follow-up is requested in the same step that
    // closes this menu.
    val scope = rememberCoroutineScope()

    // Marks the pending report as a user report, raises the report alert, then closes the menu.
    // The flags are set in this order so the alert already knows the report type when it appears.
    val handleReportUser = {
        scope.launch {
            cpvm.isUserReport.value = true
            cpvm.showReportAlert.value = true
            cpvm.activeBottomSheet.value = BottomSheets.NONE
        }
    }

    // Navigation is requested before the menu closes. When navController is null, the tap only
    // closes the menu.
    fun showEditProfileScreen() {
        scope.launch {
            navController?.navigate("editProfileScreen")
            cpvm.activeBottomSheet.value = BottomSheets.NONE
        }
    }

    val showNotificationSettings = {
        scope.launch {
            cpvm.kebabNotificationSettingsBottomSheetVisible.value = true
            cpvm.activeBottomSheet.value = BottomSheets.NONE
        }
    }

    fun showInteractionsTutorial() {
        scope.launch {
            cpvm.kebabInteractionsTutorialVisible.value = true
            cpvm.activeBottomSheet.value = BottomSheets.NONE
        }
    }

    fun showTroubleshoot() {
        scope.launch {
            cpvm.kebabTroubleshootTutorialVisible.value = true
            cpvm.activeBottomSheet.value = BottomSheets.NONE
        }
    }

    // Runs directly on tap without closing the menu. Context.startActivity throws
    // ActivityNotFoundException when no installed app can handle the parsed URI.
    fun showBrowserWithURL(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        context.startActivity(i)
    }

    val showPrivacyPolicy = {
        scope.launch {
            cpvm.privacyPolicyBottomSheetVisible.value = true
            cpvm.activeBottomSheet.value = BottomSheets.NONE
        }
    }

    val showTermsOfUse = {
        scope.launch {
            cpvm.termsOfUseBottomSheetVisible.value = true
            cpvm.activeBottomSheet.value = BottomSheets.NONE
        }
    }

    // Hides the confirmation dialog and the menu, and logs the logout analytics event before any
    // stored values are cleared. It then resets AppConfig prefs, writes blank auth key and user
    // id, wipes WebView storage and cookies, and only after that navigates to "watch".
    fun showLogout() {
        scope.launch {
            cpvm.logoutConfirmationDialogVisible.value = false

            cpvm.activeBottomSheet.value = BottomSheets.NONE

            AnalyticsTracker.getInstance(context).logoutAnalytics()

            AppConfig.clearPrefsOnLogout()
            PrefsDataStore.instance(context).saveAuthKey("")
            PrefsDataStore.instance(context).saveUserId("")
            WebStorage.getInstance().deleteAllData()
            // Passing null means no callback is invoked, and the removal runs asynchronously. The
            // flush on the next line forces the cookie store to persistent storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()

            navController?.navigate("watch")
        }
    }

    // Unlike the other handlers, this one sets both flags synchronously on tap instead of
    // launching a coroutine.
    val reportIssue = {
        cpvm.reportIssueBottomSheetVisible.value = true
        cpvm.activeBottomSheet.value = BottomSheets.NONE
    }

    // When the deferred profile or its userObject is null, every social value falls back to "" and
    // no link rows appear. For example, if only Steam is set, isSocialsFilled is true and the
    // divider plus a single Steam row are shown.
    val userObject = cpvm.personalIdlProfileObjDeferred.value?.userObject
    val socialInstagram = userObject?.profileSocialsInstagram ?: ""
    val socialSteam = userObject?.profileSocialsSteam ?: ""
    val socialTikTok = userObject?.profileSocialsTiktok ?: ""
    val socialTwitch = userObject?.profileSocialsTwitch ?: ""
    val socialTwitter = userObject?.profileSocialsTwitter ?: ""
    val socialYouTube = userObject?.profileSocialsYouTube ?: ""

    val isSocialsFilled =
        socialInstagram.isNotEmpty() || socialSteam.isNotEmpty() || socialTikTok.isNotEmpty() || socialTwitch.isNotEmpty() || socialTwitter.isNotEmpty() || socialYouTube.isNotEmpty()

    // The bottom padding is applied before verticalScroll, so the bottomSheetAndTabRowHeight gap
    // sits outside the scrolling content and stays fixed while the rows scroll.
    Column(
        modifier = Modifier
            .padding(
                bottom = cpvm.bottomSheetAndTabRowHeight
            )
            .verticalScroll(rememberScrollState())
    ) {
        // The report-user flag (another user's profile) picks between two menus. When it is set,
        // the menu shows the user report row plus the owner's social links; otherwise it shows the
        // account and settings rows.
        if (cpvm.showReportUser.value) {
            // Tapping this row runs handleReportUser, which closes the menu and opens the report
            // alert in user-report mode.
            IconTextRow(
                icon = R.drawable.edit_3,
                primaryText = if (cpvm.showReportUser.value) stringResource(id = R.string.idlEditIdol) else stringResource(
                    id = R.string.idlEditProfileSettings
                ),
                textColor = LocalColors.current.primaryText,
                fontSize = 16.sp,
                action = { handleReportUser() }
            )

            if (isSocialsFilled) {
                // Divider above the social links
                Image(
                    painter = painterResource(id = R.drawable.divider_line),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .width(100.dp)
                        .height(1.dp),
                    alignment = Alignment.Center
                )

                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .padding(bottom = 30.dp)
                )

                // Each link row appends the stored value to a base URL from AppConfig as-is, with
                // no encoding. A handle "abc" opens "${AppConfig.instagramUrl}abc", and the same
                // pattern holds for the five rows below.
                if (socialInstagram.isNotEmpty()) {
                    IconTextRow(
                        icon = R.drawable.instagrm_1,
                        primaryText = "Instagram",
                        textColor = LocalColors.current.secondaryText,
                        fontSize = 14.sp,
                        isWebLink = true,
                        action = { showBrowserWithURL("${AppConfig.instagramUrl}${socialInstagram}") }
                    )
                }

                if (socialSteam.isNotEmpty()) {
                    IconTextRow(
                        icon = R.drawable.steam_1,
                        primaryText = "Steam",
                        textColor = LocalColors.current.secondaryText,
                        fontSize = 14.sp,
                        isWebLink = true,
                        action = { showBrowserWithURL("${AppConfig.steamProfileUrl}${socialSteam}") }
                    )
                }

                if (socialTikTok.isNotEmpty()) {
                    IconTextRow(
                        icon = R.drawable.tik_tok_1,
                        primaryText = "TikTok",
                        textColor = LocalColors.current.secondaryText,
                        fontSize = 14.sp,
                        isWebLink = true,
                        action = { showBrowserWithURL("${AppConfig.tiktokUrl}${socialTikTok}") }
                    )
                }

                if (socialTwitch.isNotEmpty()) {
                    IconTextRow(
                        icon = R.drawable.twitch_1,
                        primaryText = "Twitch",
                        textColor = LocalColors.current.secondaryText,
                        fontSize = 14.sp,
                        isWebLink = true,
                        action = { showBrowserWithURL("${AppConfig.twitchUrl}${socialTwitch}") }
                    )
                }

                if (socialTwitter.isNotEmpty()) {
                    IconTextRow(
                        icon = R.drawable.twitter_1,
                        primaryText = "Twitter / X",
                        textColor = LocalColors.current.secondaryText,
                        fontSize = 14.sp,
                        isWebLink = true,
                        action = { showBrowserWithURL("${AppConfig.twitterUrl}${socialTwitter}") }
                    )
                }

                if (socialYouTube.isNotEmpty()) {
                    IconTextRow(
                        icon = R.drawable.social_media,
                        primaryText = "Youtube",
                        textColor = LocalColors.current.secondaryText,
                        fontSize = 14.sp,
                        isWebLink = true,
                        action = { showBrowserWithURL("${AppConfig.youtubeUrl}${socialYouTube}") }
                    )
                }
            }
        } else {
            IconTextRow(
                icon = R.drawable.user_3,
                primaryText = stringResource(id = R.string.editProfile),
                textColor = LocalColors.current.primaryText,
                fontSize = 16.sp,
                action = { showEditProfileScreen() }
            )

            IconTextRow(
                icon = R.drawable.bell_2,
                primaryText = stringResource(id = R.string.notificationsSettings),
                textColor = LocalColors.current.primaryText,
                fontSize = 16.sp,
                action = { showNotificationSettings() }
            )

            // The comments row is shown when the "comments_enabled" preference is true, or when it
            // has never been written, because the default is true.
            if (PrefsDataStore.instance(context).sharedPreferences.getBoolean("comments_enabled", true)) {

                // Only a non-null cachedClient whose commentsDisabled is exactly false shows the
                // disable icon and label. A null client, or commentsDisabled true or null, shows
                // the enable variant instead. The tap calls enableDisableComments and then closes
                // the menu, without a coroutine.
                val userObject = AppConfig.cachedClient

                IconTextRow(
                    icon = if (userObject != null && userObject.commentsDisabled == false) R.drawable.speech_bubble_off_1 else R.drawable.comment_remove_2,
                    textColor = LocalColors.current.primaryText,
                    primaryText = if (userObject != null && userObject.commentsDisabled == false) stringResource(
                        id = R.string.disableComments
                    ) else stringResource(id = R.string.enableComments),
                    fontSize = 16.sp,
                    action = {
                        cpvm.enableDisableComments(context)
                        cpvm.activeBottomSheet.value = BottomSheets.NONE
                    }
                )
            }

            IconTextRow(
                icon = R.drawable.circle_star_1,
                primaryText = stringResource(id = R.string.interactionsTutorial),
                textColor = LocalColors.current.primaryText,
                fontSize = 16.sp,
                action = { showInteractionsTutorial() }
            )

            // isWebLink is only passed through to IconTextRow. The tap itself raises
            // kebabTroubleshootTutorialVisible and closes the menu; no browser is opened.
            IconTextRow(
                icon = R.drawable.detective_1,
                primaryText = stringResource(id = R.string.truobleShoot),
                textColor = LocalColors.current.primaryText,
                fontSize = 16.sp,
                isWebLink = true,
                action = { showTroubleshoot() }
            )

            // This row and the ones after it pass icon 0 and the secondary text color. Their
            // actions open in-app sheets, report an issue or log out.
            IconTextRow(
                icon = 0,
                primaryText = stringResource(id = R.string.kebabPrivacyPolicy),
                textColor = LocalColors.current.secondaryText,
                fontSize = 16.sp,
                isWebLink = true,
                action = { showPrivacyPolicy() }
            )

            IconTextRow(
                icon = 0,
                primaryText = stringResource(id = R.string.kebabTermsOfUse),
                textColor = LocalColors.current.secondaryText,
                fontSize = 16.sp,
                isWebLink = true,
                action = { showTermsOfUse() }
            )

            IconTextRow(
                icon = 0,
                primaryText = stringResource(id = R.string.reportAnIssue),
                textColor = LocalColors.current.secondaryText,
                fontSize = 16.sp,
                action = { reportIssue() }
            )

            IconTextRow(
                icon = 0,
                primaryText = stringResource(id = R.string.logOut),
                textColor = LocalColors.current.secondaryText,
                fontSize = 16.sp,
                action = { showLogout() }
            )

            // The action is empty, so tapping the version row does nothing. The text is drawn at
            // half alpha and in Roboto regular so it reads as secondary information.
            IconTextRow(
                icon = 0,
                primaryText = "Version Name : 1.5.238",
                textColor = LocalColors.current.secondaryText.copy(alpha = .5f),
                fontSize = 12.sp,
                fontFamilyPrimary = FontFamily(Font(R.font.roboto_regular, FontWeight.Normal)),
                action = {}
            )
        }
    }
}

/**
 * Always closes the active bottom sheet first. When idlPinnedClipId is empty, nothing else
 * happens. Otherwise it calls modifyPlaylist for that id, removes the matching entry from
 * userClips if one is present, clears the id and logs the unpin analytics event.
 */
fun removePinnedClip(myNewClipsPagerViewModel: ClipsPagerViewModel, context: Context) {

    myNewClipsPagerViewModel.activeBottomSheet.value = BottomSheets.NONE

    if (myNewClipsPagerViewModel.idlPinnedClipId.isNotEmpty()) {

        myNewClipsPagerViewModel.modifyPlaylist(
            context,
            myNewClipsPagerViewModel.idlPinnedClipId,
            null,
            false
        )

        // Position of the pinned clip in the carousel, or -1 if it is not there
        val clipPosition = myNewClipsPagerViewModel.userClips.value.indexOfFirst {
            // A match needs both the isPinned flag and the same clipId, and null entries are
            // skipped by the safe calls. For example, with [A, pinned B, C] and id B the position
            // is 1, so index 1 is removed.
            it?.isPinned == true && it.clip?.clipId == myNewClipsPagerViewModel.idlPinnedClipId
        } ?: -1

        if (clipPosition > -1) {
            myNewClipsPagerViewModel.removeClipFromUserCreatedDateListAtIndex(
                clipPosition
            )
        }

        // Clearing the id after the removal makes a repeated call only close the sheet. The
        // modifyPlaylist request and the list removal will not run twice for the same clip.
        myNewClipsPagerViewModel.idlPinnedClipId = ""

        AnalyticsTracker.getInstance(context).idlPinnedClipRemove()
    }
}

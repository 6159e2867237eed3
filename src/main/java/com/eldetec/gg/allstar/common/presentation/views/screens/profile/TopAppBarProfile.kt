/*
 * Draws the profile screen's top bar, whose buttons depend on whether the shown userId matches the
 * cached client's id. On your own profile it shows a notifications bell whose indicator comes from
 * a shared-preferences flag; tapping it opens the notifications screen and clears that flag. On
 * someone else's profile it shows a back button instead. The kebab button, shown on both, writes
 * the report flag and the PROFILE_KEBAB sheet into the shared clips pager view model, whose flags
 * also decide when the report alert is composed here.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.localNotificationsViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.ReportClipOrUserAlert
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.actionIndicator.ActionIndicator
import com.eldetec.gg.allstar.common.theme.LocalColors
import state.ActionIndicatorState
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarProfile(
    navController: NavController?,
    userId: String,
    scrollBehavior: TopAppBarScrollBehavior,
    backAction: () -> Unit,
) {
    // Both view models come from composition locals, so an ancestor must provide them; the state
    // written here is shared with other composables that read the same instances.
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val notificationsViewModel = localNotificationsViewModel.current

    // Launches from this scope are cancelled when the bar leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // This is the view model's own state object, not a copy, so writing to it writes the view
    // model's flag.
    val showReportUser = clipsPagerViewModel.showReportUser
    val context = LocalContext.current

    // Read only on first composition and defaulting to false when the key is missing; clearing the
    // key on tap doesn't update this state while the bar stays composed.
    val notificationsAlert = remember {
        mutableStateOf(
            PrefsDataStore.getInstance(context).sharedPreferences.getBoolean("user_notifications", false)
        )
    }

    // The report alert is driven by the shared pager view model; this bar opens it for a user
    // report, the clips bar (composed beside it in the clips pager) for a clip report.
    if (clipsPagerViewModel.showReportAlert.value && clipsPagerViewModel.isUserReport.value) {
        ReportClipOrUserAlert()
    }

    // Scroll behaviour comes from the caller; the container is black at rest and QUARTZ_BLACK when
    // content is scrolled under the bar.
    TopAppBar(
        navigationIcon = {
            // The back button is only shown on other users' profiles
            if (userId != AppConfig.cachedClient?.userId) {
                // With no cached client the safe call gives null, which never equals a String
                // userId, so the back button shows and the bell below is hidden.
                IconButton(
                    onClick = { backAction() }
                ) {
                    Icon(
                        modifier = Modifier.size(27.dp),
                        painter = painterResource(id = R.drawable.arrow_back),
                        contentDescription = "profile screen back button",
                    )
                }
            }
        },
        title = { },
        actions = {
            if (userId == AppConfig.cachedClient?.userId) {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // Navigation is requested first, then the unread flag is cleared, so
                            // the next time the bar is composed the indicator starts off.
                            navController?.navigate("showNotificationScreen")

                            PrefsDataStore.getInstance(context).sharedPreferences.edit()
                                .putBoolean("user_notifications", false).apply()
                        }
                    }
                ) {
                    Icon(
                        modifier = Modifier.size(23.dp),
                        painter = painterResource(id = R.drawable.bell),
                        tint = LocalColors.current.MARINE_BLUE,
                        contentDescription = "show notification screen",
                    )
                    // Placed inside the bell's IconButton so the indicator is drawn over the bell
                    // icon.
                    ActionIndicator(
                        actionIndicatorState = ActionIndicatorState.Visible(notificationsAlert.value),
                        translationXBy = (-8).dp,
                        translationYBy = 12.dp,
                    )
                }
            }
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        // Reporting is only offered for other users' profiles
                        showReportUser.value = userId != AppConfig.cachedClient?.userId.orEmpty()
                        // another user's page shows their idol menu (report, their socials)
                        clipsPagerViewModel.showReportUser.value = showReportUser.value
                        // The report flag is written before the sheet is chosen, so it is already
                        // set when the profile menu opens.
                        clipsPagerViewModel.activeBottomSheet.value = BottomSheets.PROFILE_KEBAB
                    }
                }
            ) {
                Icon(
                    modifier = Modifier.size(23.dp),
                    painter = painterResource(id = R.drawable.kebab),
                    tint = LocalColors.current.WHITE,
                    contentDescription = "profile kebab button",
                )
            }
        },
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Black,
            scrolledContainerColor = LocalColors.current.QUARTZ_BLACK,
        )
    )
}

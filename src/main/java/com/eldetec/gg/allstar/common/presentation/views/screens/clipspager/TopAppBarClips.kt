/*
 * Draws the transparent, gradient-backed top bar over the clips pager, and first acts on one-shot
 * flags in the shared clips pager view model. Depending on those flags it shows a toast, the
 * report, thank-you, clipboard and download alerts, or runs a pin request. Several branches read a
 * flag during composition and reset it at once, so each request is handled only once. The bar's
 * buttons only set activeBottomSheet to pick a bottom sheet, and the back button calls the
 * caller's backAction.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.ReportClipOrUserAlert
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.ShowReportThankYou
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.PaywallFeatures
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarClips(
    showAccessories: Boolean = true,
    backAction: () -> Unit
) {
    // The composable's context is needed only to build the Toast below.
    val context = LocalContext.current
    // The view model comes from a composition local, so this bar reads and writes the same
    // instance as the rest of the clips pager screen.
    val cpvm = localClipsPagerViewModel.current
    val scope = rememberCoroutineScope()
    // The state object itself is kept, not its value, so the back-icon check reads it inside the
    // navigationIcon slot.
    val showTopAppBarBackIcon = cpvm.isRemovingFavorite
    // This local flag lives only as long as this composable; the download paywall dialog gets the
    // state itself, so the dialog can hide itself.
    val showThankYou = remember {
        mutableStateOf(false)
    }
    // observeAsState yields null until the LiveData has a value, and isNotNullOrEmpty skips both
    // null and the empty string.
    val viewState = cpvm.messageLiveData.observeAsState()
    if (isNotNullOrEmpty(viewState.value)) {
        Toast.makeText(
            context,
            viewState.value, Toast.LENGTH_LONG
        ).show()
        // Writing "" consumes the message. Without this reset, every later recomposition would
        // show the same toast again, while the guard above skips the empty string.
        cpvm.messageLiveData.value = ""
    }
    if (cpvm.showReportThankYou.value) {
        // The view model's showReportThankYou state is passed on, so the alert can clear the flag that
        // shows it.
        ShowReportThankYou(
            showReportThankYou = cpvm.showReportThankYou,
            )
    }
    if (cpvm.isCommentsOpen.value) {
        // The clipboard-copied alert is keyed on isCommentsOpen and is passed that same state
        // object.
        ShowClipCopiedToClipboardAlert(showClipCopiedToClipboardAlert = cpvm.isCommentsOpen)
    }
    // The map value is tri-state: true (a free plan's gated feature) opens the download paywall
    // dialog, false starts the download, and a missing key does nothing. Either branch calls
    // addPaywallFeature, which is expected to change the entry so the branch does not fire on
    // every recomposition.
    if (cpvm.paywallFeaturesState.value[PaywallFeatures.FREE_ENGAGED_DOWNLOAD] == true) {
        cpvm.addPaywallFeature(
            PaywallFeatures.FREE_ENGAGED_DOWNLOAD,
        )
        // This sets the local flag that opens the download paywall dialog further down in this
        // same composable.
        showThankYou.value = true
    }
    if (cpvm.paywallFeaturesState.value[PaywallFeatures.FREE_ENGAGED_DOWNLOAD] == false) {
        cpvm.addPaywallFeature(
            PaywallFeatures.FREE_ENGAGED_DOWNLOAD,
        )
        // Setting isPaywallVisible makes the downloaded alert just below appear in this same
        // composition.
        cpvm.isPaywallVisible.value = true
    }
    if (cpvm.isPaywallVisible.value) {
        ShowClipDownloadedAlert()
    }
    if (showThankYou.value) {
        showDownloadPaywallDialog(
            image = R.drawable.clips_alert_cards_creation,
            paddingTop = 54,
            isDownloadPaywallDialogVisible = showThankYou
        )
    }
    // a user report's alert is the profile bar's (TopAppBarProfile), composed beside this one
    if (cpvm.showReportAlert.value && !cpvm.isUserReport.value) {
        ReportClipOrUserAlert()
    }
    if (cpvm.isPinClipRequested.value) {
        // pinClip runs as a one-shot action: the flag is reset right after, so it fires once per
        // time isPinClipRequested is set to true rather than on every recomposition.
        PinClip()
        cpvm.isPinClipRequested.value = false
    }
        // The back arrow appears only when isRemovingFavorite is true or clipsCardMode equals 2;
        // otherwise the navigation slot stays empty.
        CenterAlignedTopAppBar(
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                actionIconContentColor = LocalColors.current.actionIconColor,
            ),
            navigationIcon = {
                if (showTopAppBarBackIcon.value || cpvm.clipsCardMode == 2)
                IconButton(onClick = { backAction.invoke() }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.surfaceVariant,
                    )
                }
            },
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                }
            },
            actions = {
                Row {
                    // With showAccessories false, both action icons are hidden. The studio cards
                    // icon also needs showStudioCardsButton to be true.
                    if (showAccessories) {
                        if (cpvm.showStudioCardsButton.value)
                            // The click only sets activeBottomSheet to STUDIO_CARDS_BOTTOMSHEET,
                            // and the sheet is chosen by whatever reads that value.
                            IconButton(onClick = {
                                scope.launch {
                                    cpvm.activeBottomSheet.value =
                                        BottomSheets.STUDIO_CARDS_BOTTOMSHEET
                                }
                            }) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_studio_card_24),
                                    contentDescription = ""
                                )
                            }
                        // The kebab icon, which sets CLIPS_KEBAB, shows whenever accessories are
                        // on.
                        IconButton(onClick = {
                            scope.launch {
                                cpvm.activeBottomSheet.value = BottomSheets.CLIPS_KEBAB
                            }
                        }) {
                            Icon(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = "",
                            )
                        }
                    }
                }
            },
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            LocalColors.current.topBarGradientColor, Color.Transparent
                        )
                    )
                )
        )
}

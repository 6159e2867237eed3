package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * The download paywall: the image over the paywall text and its Upgrade button, paddingTop dp
 * from the top of the card. Dismissing it or upgrading clears isDownloadPaywallDialogVisible.
 */
@Composable
fun showDownloadPaywallDialog(
    image: Int,
    paddingTop: Int,
    isDownloadPaywallDialogVisible: MutableState<Boolean>
) {
    // The context is read during composition and passed down, because the content's Upgrade button
    // uses it.
    val context = LocalContext.current
    // A tap outside the card or back press clears the visibility flag. The caller decides whether
    // to show the dialog by that flag.
    Dialog(onDismissRequest = DismissDownloadPaywallAlert(isDownloadPaywallDialogVisible)) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                // The paywall text is drawn in the background colour, so the card takes the text colour.
                .background(LocalColors.current.textColor)
                .padding(start = 24.dp, top = paddingTop.dp, end = 24.dp, bottom = 24.dp)
        ) {
            DownloadPaywallImage(image)
            DownloadPaywallContent(context, isDownloadPaywallDialogVisible)
        }
    }
}

/*
 * Shows a modal confirmation prompt: a dimmed layer covers the whole screen, and a rounded card
 * centred on it holds a title, a description and two stacked full-width buttons. The confirm
 * button calls onConfirm, while the dismiss button and any tap on the dimmed area outside the card
 * call onDismiss. ActionButton draws both buttons and fills the pill only when given a colour. The
 * dialog keeps no state of its own, so it stays on screen until the caller stops composing it. Its
 * colours and text styles come from LocalColors and LocalTypography.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun ConfirmationDialog(
    title: String,
    description: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onConfirmText: String = "Confirm",
    onDismissText: String = "Dismiss",
    confirmButtonColor: Color = LocalColors.current.confirmButtonBackground
) {
    // Screen width in dp from the current configuration; the card takes 90% of it, so a 400dp-wide
    // screen gives a 360dp card.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Full-screen backdrop; a tap anywhere on it dismisses the dialog
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.overlayBackground, RectangleShape)
                .align(Alignment.Center)
                .pointerInput(Unit) { detectTapGestures { onDismiss() } }
        ) {
            // The empty tap detector handles taps that land on the card itself, so they stop here
            // and do not reach the backdrop's dismiss handler.
            Box(
                modifier = Modifier
                    .width((screenWidth * 0.9f).dp)
                    .wrapContentHeight()
                    .align(Alignment.Center)
                    .background(LocalColors.current.dialogBackground, RoundedCornerShape(16.dp))
                    .pointerInput(Unit) { detectTapGestures { } }
            ) {
                // The 24dp padding sits inside the card, so the title, description and buttons
                // span the card width minus 48dp.
                Column(
                    modifier = Modifier.padding(24.dp).fillMaxWidth().wrapContentHeight()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).wrapContentHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier,
                            text = title,
                            style = LocalTypography.current.dialogTitle,
                            color = LocalColors.current.titleText
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp).wrapContentHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = description,
                            style = LocalTypography.current.dialogDescription,
                            color = LocalColors.current.descriptionText
                        )
                    }

                    // Only the confirm button gets a fill colour; the dismiss button passes none
                    // and is drawn as an outline with the shared border.
                    ActionButton(onConfirm, onConfirmText, confirmButtonColor)
                    Spacer(modifier = Modifier.height(8.dp))
                    ActionButton(onDismiss, onDismissText)
                }
            }
        }
    }
}

@Composable
fun ActionButton(
    action: () -> Unit,
    actionText: String,
    backgroundColor: Color? = null
) {
    // Order of modifiers matters here: clickable comes first, so the whole pill including its 12dp
    // vertical padding responds to taps, and the fill and border are drawn around the padded area.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .clickable { action() }
            .then(
                if (backgroundColor != null) {
                    // With no colour the chain continues with the empty Modifier, which leaves the
                    // pill transparent.
                    Modifier.background(
                        backgroundColor,
                        RoundedCornerShape(32.dp)
                    )
                } else Modifier
            )
            .border(
                1.dp,
                LocalColors.current.buttonBorder,
                RoundedCornerShape(32.dp)
            )
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No colour is passed, so the text colour comes from the buttonText style, or from the
        // current content colour if that style sets none.
        Text(
            text = actionText,
            letterSpacing = 0.1.sp,
            style = LocalTypography.current.buttonText
        )
    }
}

@Preview
@Composable
private fun ConfirmationDialogPreview() {
    // Relies on the default Confirm and Dismiss labels and the theme's default confirm colour;
    // both callbacks do nothing.
    ConfirmationDialog(
        title = "Mark All as Read?",
        description = "Would you like to mark all your currently unread notifications as read?",
        onConfirm = {},
        onDismiss = {}
    )
}

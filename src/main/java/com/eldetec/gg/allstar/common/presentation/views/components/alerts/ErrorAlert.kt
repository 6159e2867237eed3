/*
 * Shows a themed error dialog with a title, a message, a confirm button and an optional dismiss
 * button. The caller passes in a MutableState<Boolean> that it owns. The dialog never reads this
 * flag, so the caller decides whether to show it at all. Every way of closing the dialog sets the
 * flag to false, so the caller can stop composing the dialog once that happens.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty

@Composable
fun ErrorAlert(
    message: String,
    title: String,
    confirmationText: String = stringResource(R.string.ok),
    dismissText: String = "",
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    containerColor: Color = LocalColors.current.surfaceColor,
    showError: MutableState<Boolean>
) {
    // This modifier is passed to the AlertDialog below. The 25dp padding insets the dialog from
    // the screen edges. The content is clipped to 16dp rounded corners before the shadow is
    // applied, and the shadow takes its ambient and spot colours from the theme's accent and
    // outline colours.
    val shadowModifier = Modifier
        .fillMaxWidth()
        .padding(25.dp)
        .clip(RoundedCornerShape(16.dp))
        .shadow(
            elevation = 16.dp,
            clip = true,
            ambientColor = LocalColors.current.accentColor,
            spotColor = LocalColors.current.outlineColor
        )
    // A back press or a tap outside the dialog only clears the flag. Neither onConfirm nor
    // onDismiss runs on this path.
    AlertDialog(
        onDismissRequest = { showError.value = false },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    showError.value = false
                },
                modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = LocalColors.current.accentColor
                )
            ) {
                // The confirm label defaults to the shared "ok" string resource. It uses the same
                // bold style as the dismiss label so the two buttons match.
                Text(
                    text = confirmationText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold))
                )
            }
        },
        dismissButton = {
            if(dismissText.isNotNullOrEmpty()) {
                // This button is drawn only when dismissText is not empty. With the default empty
                // string, the dialog shows just the confirm button. Its callback runs before the
                // flag is cleared, the same order as the confirm button.
                TextButton(
                    onClick = {
                        onDismiss()
                        showError.value = false
                    },
                    modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = LocalColors.current.accentColor
                    )
                ) {
                    Text(
                        text = dismissText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold))
                    )
                }
            }
        },
        title = {
            val lineColor = LocalColors.current.textColor
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind {
                        // Thin line under the title
                        drawLine(
                            color = lineColor,
                            start = Offset(0f, size.height - 10),
                            end = Offset(size.width, size.height - 10),
                            strokeWidth = 1f
                        )
                    }
            ) {
                // The line under the title is drawn 10 pixels above the bottom of the Box, but
                // this bottom padding is in dp. At a density of 2.0, 8dp is 16 pixels, so the line
                // falls inside the padding, below the text.
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = LocalColors.current.textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.nunito_sans_black, FontWeight.Black))
                )
            }
        },
        text = {
            Box(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                // The message uses the nunito_sans_black font resource with its weight declared as
                // Normal.
                Text(
                    text = message,
                    color = LocalColors.current.textColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.nunito_sans_black, FontWeight.Normal))
                )
            }
        },
        containerColor = containerColor,
        modifier = shadowModifier
    )
}

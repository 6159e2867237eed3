/*
 * Shows a confirmation dialog for removing one notification item, using a MutableState shared with
 * the caller as both input and result. The dialog asks "Remove:" followed by the item's title, or
 * by nothing if no item is set. OK passes the held item to the notifications view model's
 * deleteMessage and then sets the state to null. Cancel and outside dismissal only set it to null,
 * so the null write is the single signal back to the caller on every path.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.eldetec.gg.allstar.localNotificationsViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model.NotificationItem

@Composable
fun OkToDeleteDialog(
    messageToDelete: MutableState<NotificationItem?>
) {
    // The context is read here because the semantics blocks below are not composable and cannot
    // call stringResource, so they load their descriptions through this context.
    val localContent = LocalContext.current
    val notificationsViewModel = localNotificationsViewModel.current
    // The shadow uses clip = true, so the dialog content is clipped to the same 12dp rounded
    // shape. Both shadow colors use the surface color.
    val dialogModifier = Modifier
        .fillMaxWidth()
        .semantics {
            // This text is what accessibility services announce for the dialog as a whole.
            this.contentDescription = localContent.resources.getString(R.string.ok_to_delete_old_announcement)
        }
        .shadow(
            elevation = 16.dp,
            shape = RoundedCornerShape(12.dp),
            clip = true,
            ambientColor = LocalColors.current.surfaceColor,
            spotColor = LocalColors.current.surfaceColor
        )
    // With the default DialogProperties, a back press or a tap outside the dialog also runs
    // onDismissRequest, which clears the item without deleting it.
    AlertDialog(
        onDismissRequest = {
            messageToDelete.value = null
        },
        confirmButton = {
            TextButton(onClick = {
                messageToDelete.value?.let {
                    // The let skips deletion when no item is set, so a tap after the state has
                    // been cleared deletes nothing. The null write follows, so the item is read
                    // before it is cleared.
                    notificationsViewModel.deleteMessage(messageItem = it)
                }
                messageToDelete.value = null
            }) {
                // Both buttons use the same bold accent-coloured text, each with its own
                // accessibility label.
                Text(
                    text = stringResource(id = R.string.ok),
                    color = LocalColors.current.accentColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.main_font, FontWeight.Bold)),
                    letterSpacing = 0.1.sp,
                    textAlign = TextAlign.Right,
                    modifier = Modifier.semantics { this.contentDescription = localContent.getString(R.string.ok) }
                )
            }
        },
        modifier = dialogModifier,
        dismissButton = {
            TextButton(onClick = {
                messageToDelete.value = null
            }) {
                // The Cancel label only clears the state, the same as dismissing the dialog.
                Text(
                    text = stringResource(id = R.string.cancel),
                    color = LocalColors.current.accentColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.main_font, FontWeight.Bold)),
                    letterSpacing = 0.1.sp,
                    textAlign = TextAlign.Right,
                    modifier = Modifier.semantics { this.contentDescription = localContent.getString(R.string.cancel) }
                )
            }
        },
        title = {
            Spacer(modifier = Modifier)
        },
        text = {
            Text(
                text = "Remove:\n\n${messageToDelete.value?.title ?: ""}?",
                color = LocalColors.current.outlineColor,
                style = LocalTypography.current.body
            )
        },
        containerColor = LocalColors.current.surfaceColor,
        properties = DialogProperties()
    )
}

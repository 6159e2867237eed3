/*
 * Renders tappable option rows for a clip modal and builds the options they show. ModalButton
 * draws one rounded, bordered row: an icon picked by ModalIconRouter from the ModalButtonType, a
 * title, and a secondary line. Tapping the row runs the supplied action. getModalButtons returns
 * two ModalButtonState entries, create clip and watch now, whose onClick lambdas change state on
 * the shared ClipsPagerViewModel, so callers pass each entry's fields into ModalButton.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile.modal

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.InstallMobile
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The fill turns to the accent color only while selected holds true; otherwise backgroundColorRows
 * is used. The border always uses borderColor, so with the defaults a selected row shows accent
 * fill inside an accent outline.
 */
@Composable
fun ModalButton(
    modifier: Modifier = Modifier,
    type: ModalButtonType,
    text: String,
    secondaryText: String,
    action: () -> Unit,
    textColor: Color = LocalColors.current.textPrimary, // Default text color
    iconSize: Float = 36f,
    backgroundColorRows: Color = LocalColors.current.rowBackground,
    borderColor: Color = LocalColors.current.accent.value,
    selected: MutableState<Boolean> = mutableStateOf(false),
) {

    val backgroundColor = if (selected.value) LocalColors.current.accent.value else backgroundColorRows

    // Background and border come before padding in the chain, so the rounded fill and outline
    // cover the row's full size while the content is inset 8dp on each side. Both shapes use the
    // same 16dp radius so the outline follows the fill's corners.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.wrapContentHeight().background(backgroundColor, RoundedCornerShape(16.dp))
            .border(1.dp, borderColor, RoundedCornerShape(16.dp)).padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth()
            .clickable(onClick = action)
    ) {
        // The 12dp vertical padding sets the row's height around the taller of the icon and the
        // two text lines, since the outer row only wraps its content height.
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth()
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    ModalIconRouter(type, iconSize)
                    Spacer(modifier = Modifier.width(32.dp))
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Title and secondary text stack vertically. The title uses the caller's
                // textColor, while the secondary line always uses textSecondary, whatever color
                // the caller passes.
                Column {
                    Row {
                        Text(
                            text = text,
                            color = textColor,
                            style = LocalTypography.current.modalButton,
                        )
                    }
                    Row {
                        Text(
                            text = secondaryText,
                            modifier = Modifier,
                            color = LocalColors.current.textSecondary,
                            style = LocalTypography.current.body,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ModalIconRouter(modalButton: ModalButtonType, iconSize: Float) {
    // iconSize is read as dp, so the default 36f gives a 36dp square icon. Each branch tints with
    // iconTint and uses a string resource as the content description for accessibility.
    when (modalButton) {
        is ModalButtonType.CreateClip -> {
            Icon(
                imageVector = Icons.Filled.InstallMobile,
                contentDescription = stringResource(R.string.create_clip),
                modifier = Modifier.size(iconSize.dp),
                tint = LocalColors.current.iconTint
            )
        }

        ModalButtonType.WatchNow -> {
            Icon(
                imageVector = Icons.Filled.Tv,
                contentDescription = stringResource(R.string.watch_now),
                modifier = Modifier.size(iconSize.dp),
                tint = LocalColors.current.iconTint
            )
        }
    }
}

/**
 * Order matters to callers that render the list as given: create clip comes first, watch now
 * second.
 */
fun getModalButtons(
    cpvm: ClipsPagerViewModel,
    scope: CoroutineScope,
    clipAction: () -> Unit,
    clipId: String,
    context: Context
): List<ModalButtonState> {
    // CreateClip requests the clip for clipId but mutes the clip under currentClipId, which need
    // not be the same one. It then logs the tap and clears the comment draft, all synchronously on
    // the calling thread.
    return listOf(
        ModalButtonState(
            type = ModalButtonType.CreateClip,
            text = context.getString(R.string.create_clip),
            secondaryText = "Get a 9:16 clip right now!",
            onClick = {
                cpvm.requestClip(clipId)
                cpvm.mutedClipIds[cpvm.currentClipId.value] = true
                AnalyticsTracker.getInstance(context).trackModalCreateMobileClipTapped(clipId)
                cpvm.commentText.value = ""
            }
        ),
        ModalButtonState(
            type = ModalButtonType.WatchNow,
            text = "Watch Now",
            secondaryText = "Watch the 16:9 version.",
            onClick = {
                scope.launch {
                    // These run inside the launched coroutine, so the draft is cleared and
                    // comments are enabled before clipAction runs, and the action sees both
                    // changes.
                    cpvm.commentText.value = ""
                    cpvm.isCommentsEnabled.value = true
                    clipAction()
                }

            }
        )
    )
}

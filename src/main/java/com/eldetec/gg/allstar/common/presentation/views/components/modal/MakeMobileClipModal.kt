/*
 * Shows a full-screen modal for one clip: a dimmed backdrop, a centred card with text and a column
 * of action buttons, and an image drawn above the card. The buttons come from getModalButtons,
 * which is given the clips pager view model, a coroutine scope, the caller's clipAction, clipId
 * and the context. The composable remembers the index of the last button pressed and uses it to
 * mark that button as selected. The view model supplies the header text (replyToUser) and the
 * image model (deleteCommentId), and tapping the backdrop sets its commentText to an empty string.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.screens.profile.modal.ModalButton
import com.eldetec.gg.allstar.common.presentation.views.screens.profile.modal.getModalButtons
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography

@Composable
fun MakeMobileClipModal(
    clipId: String,
    clipAction: () -> Unit,
) {
    val localClipsPagerViewModel = localClipsPagerViewModel.current
    // The card is 80% of the screen width in dp; for example, a 400 dp wide screen gives a 320 dp
    // card.
    val modalWidth = LocalConfiguration.current.screenWidthDp * 0.8f
    val context = LocalContext.current
    // This scope belongs to this composition, so any coroutine launched in it is cancelled when
    // the modal leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // This call is not wrapped in remember, so the button list is rebuilt on every recomposition.
    val buttons = getModalButtons(localClipsPagerViewModel, coroutineScope, clipAction, clipId, context)
    // The value -1 never equals a list index, so every button starts unselected; remember keeps
    // the value across recompositions but not across configuration changes.
    var selectedIndex by remember { mutableIntStateOf(-1) }
    val appColors = LocalColors.current
    val appTypography = LocalTypography.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Dimmed backdrop; tapping it clears the comment text
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f), RectangleShape)
                .align(Alignment.Center)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        localClipsPagerViewModel.commentText.value = ""
                    })
                },
        ) {
            // The card's height follows its content, and the border and the background share the
            // 16 dp rounded shape, so the outline traces the fill.
            Box(
                modifier = Modifier
                    .width(modalWidth.dp)
                    .wrapContentHeight()
                    .align(Alignment.Center)
                    .border(0.5f.dp, appColors.outlineColor, RoundedCornerShape(16.dp))
                    .background(appColors.backgroundColor, RoundedCornerShape(16.dp))
                    .pointerInput(Unit) { detectTapGestures { } },
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title is whatever the view model's replyToUser value holds when this
                    // line composes.
                    Text(
                        text = localClipsPagerViewModel.replyToUser.value,
                        style = appTypography.dialogHeader,
                        color = appColors.primaryTextColor,
                        modifier = Modifier.padding(top = 40.dp)
                    )
                    Text(
                        text = "This is a 16:9 desktop clip.",
                        style = appTypography.dialogSubHeader,
                        color = appColors.primaryTextColor,
                        modifier = Modifier.padding(16.dp)
                    )
                    Text(
                        text = stringResource(R.string.webvideo_mobile_clip_info),
                        style = appTypography.body,
                        color = appColors.secondaryTextColor,
                        modifier = Modifier.padding(horizontal = 32.dp)
                    )
                    Spacer(Modifier.height(12.dp))
                    // Buttons are laid out in list order, and the index passed here is the value
                    // stored in selectedIndex when the button is pressed.
                    buttons.forEachIndexed { index, button ->
                        val isSelected = mutableStateOf(selectedIndex == index)
                        ModalButton(
                            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                            type = button.type,
                            text = button.text,
                            secondaryText = button.secondaryText,
                            selected = isSelected,
                            action = {
                                selectedIndex = index
                                button.onClick()
                            }
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
        // graphicsLayer moves only where the image is drawn, not where it is laid out. The parent
        // still centres it, and it is then drawn 212 dp higher. The top-left transform origin
        // affects only scale and rotation, and neither is set here.
        Box(Modifier.wrapContentSize().graphicsLayer {
            transformOrigin = TransformOrigin(0f, 0f)
            // The offset is converted with the layer's density; at density 2.0, -212 dp becomes
            // -424 px.
            translationY = (-212).dp.toPx()
        }) {
            // Coil loads whatever deleteCommentId holds and shows the clip_black placeholder until
            // then; Fit scales the image to fit inside the 180 by 100 dp box without changing its
            // aspect ratio.
            AsyncImage(
                model = localClipsPagerViewModel.deleteCommentId.value,
                contentDescription = stringResource(R.string.clip_video),
                modifier = Modifier
                    .width(180.dp)
                    .height(100.dp),
                placeholder = painterResource(R.drawable.clip_black),
                contentScale = ContentScale.Fit
            )
        }
    }
}

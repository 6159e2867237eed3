/*
 * Draws a full-screen remix overlay controlled by the clips pager view model taken from a
 * composition local. While that model reports the clips page as showing, a dimmed scrim covers the
 * screen, and a bordered card holding RemixButtons sits centred on it. An animated music image is
 * drawn above both, shifted upward. Tapping the scrim calls setRemixVisible(false) on the same
 * model.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.remix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.localClipsPagerViewModel

@Composable
fun RemixAlert(navController: NavController?) {
    // The same instance decides whether the overlay is shown and receives the tap callback below.
    var myNewClipsPagerViewModel = localClipsPagerViewModel.current
    val configuration = LocalConfiguration.current
    // The card width is recomputed from the configuration on each composition; for example, a 400
    // dp wide screen gives a 320 dp card.
    val screenWidth = configuration.screenWidthDp.dp * 0.8f // 80% of screen width
    val appColors = LocalColors.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The whole overlay, scrim and image included, renders only while isClipsPageShowing is
        // true; when it is false the outer Box stays empty.
        if(myNewClipsPagerViewModel.isClipsPageShowing.value)
        {
            // This is the scrim layer. A tap that no child consumes, including one on the card's
            // bare background, reaches the detector on this layer.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.7f)) // Semi-transparent background
                    .align(Alignment.Center)
                    .pointerInput(Unit) {
                        // The detector is keyed on Unit, so it starts once and is not restarted on
                        // recomposition.
                        detectTapGestures(
                            onTap = {
                                myNewClipsPagerViewModel.setRemixVisible(false)
                            }
                        )
                    }
            ) {
                // Alert dialog container
                Box(
                    modifier = Modifier
                        .width(screenWidth) // Use dynamic width based on screen width
                        .wrapContentHeight()
                        .align(Alignment.Center)
                        .border(
                            0.5.dp,
                            appColors.borderColor,
                            RoundedCornerShape(16.dp)
                        )
                        .background(
                            appColors.cardColor,
                            RoundedCornerShape(16.dp)
                        )
                ) {
                    // The card's height follows this content because the card uses
                    // wrapContentHeight.
                    RemixButtons()
                }
            }

            // This Box is declared after the scrim, so it draws above the scrim and card; the
            // outer Box's contentAlignment centres it before the shift below.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .graphicsLayer {
                        transformOrigin = TransformOrigin(0f, 0f)
                        // This moves the image up by 190 dp converted to pixels at the current
                        // density, for example 380 px at density 2.0.
                        translationY = -(190.dp.toPx())
                    }
            ) {
                // The image has a fixed width of 300 dp, and zIndex only orders it among the
                // children of its wrapper Box.
                Image(
                    painter = painterResource(R.drawable.ic_animated_music),
                    contentDescription = "Overlap Image",
                    modifier = Modifier
                        .width(300.dp)
                        .zIndex(1f)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RemixAlertPreview() {
    // The preview passes null for navController, and it still needs localClipsPagerViewModel and
    // LocalColors to resolve.
    RemixAlert(navController = null)
}

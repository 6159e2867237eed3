/*
 * Draws a small offset dot over other content when the given state is Visible with its visible
 * flag set, and draws nothing otherwise. ActionIndicator picks the case, wraps the dot in a tagged
 * Box and shifts it with a graphics layer, then hands its color and size to Indicator. Its 8.dp
 * default size overrides Indicator's own 5.dp default.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts.actionIndicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.theme.LocalColors
import state.ActionIndicatorState

@Composable
fun ActionIndicator(
    modifier: Modifier = Modifier,
    actionIndicatorState: ActionIndicatorState,
    size: Dp = 8.dp,
    color: Color = LocalColors.current.accentColor,
    translationYBy: Dp,
    translationXBy: Dp,
) {
    // Only the Visible case can render; every other state falls to the empty else branch, so
    // nothing is composed.
    when (actionIndicatorState) {
        is ActionIndicatorState.Visible -> {
            // A Visible state with visible false draws nothing, the same as a non-Visible state.
            if (actionIndicatorState.visible) {
                Box(
                    modifier = modifier
                        .testTag("ActionIndicatorId")
                        .wrapContentSize()
                        .graphicsLayer {
                            // Pins the layer's pivot to the top-left corner.
                            transformOrigin = TransformOrigin(0f, 0f)
                            // The shift is applied at draw time, so the Box keeps its laid-out
                            // position and neighbours do not move; toPx converts the Dp offset
                            // using the layer's density.
                            this.translationY = translationYBy.toPx()
                            this.translationX = translationXBy.toPx()
                        }
                ) {
                    Indicator(
                        color = color,
                        size = size
                    )
                }
            }
        }
        else -> {}
    }
}

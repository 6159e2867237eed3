/*
 * Draws a plain filled shape, a circle by default, of the given color and size.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts.actionIndicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun Indicator(
    shape: Shape = CircleShape,
    color: Color = LocalColors.current.accentColor,
    size: Dp = 5.dp,
) {
    // Modifier order matters: size sets the bounds, clip trims them to the shape, and only then
    // does background paint. If background came before clip, the whole square would be filled.
    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .background(color)
    )
}

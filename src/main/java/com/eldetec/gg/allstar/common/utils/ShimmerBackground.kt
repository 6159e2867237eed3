/*
 * Builds a shimmer placeholder: invoking it with a Modifier returns that chain plus a background
 * in the theme's two shimmer colors, filled within the given shape. An infinite transition slides
 * the gradient diagonally, so it must be called during composition, and each call site keeps its
 * own animation.
 */
package com.eldetec.gg.allstar.common.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import com.eldetec.gg.allstar.common.theme.LocalColors

internal class ShimmerBackground(private val shape: Shape) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        val transition = rememberInfiniteTransition(label = "InfiniteTransition")
        // Runs linearly from 0 to 400 over 1500 ms, then jumps back to 0; 400 moves the gradient
        // about 566 px along its axis, which is four 141 px segments or two mirror periods, so the
        // restart is invisible.
        val translateAnimation by transition.animateFloat(
            initialValue = 0f,
            targetValue = 400f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1500,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ), label = "AnimateFloat"
        )
        val colorScheme = LocalColors.current

        val brush = Brush.linearGradient(
            colors = listOf(
                colorScheme.shimmerStartColor,
                colorScheme.shimmerEndColor,
            ),
            start = Offset(translateAnimation, translateAnimation),
            end = Offset(
                translateAnimation + 100f,
                translateAnimation + 100f
            ),
            tileMode = TileMode.Mirror
        )
        return composed.then(composed.background(brush, shape = shape))
    }
}

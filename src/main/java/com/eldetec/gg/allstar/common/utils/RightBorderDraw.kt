/*
 * Draws the wrapped content, then a vertical line along its right edge at x = width; the stroke is
 * centred there, so half its width falls outside the bounds.
 */
package com.eldetec.gg.allstar.common.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class RightBorderDraw(private val color: Color, private val width: Float) :
    (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        drawScope.drawLine(
            color = color,
            start = Offset(drawScope.size.width, 0f),
            end = Offset(drawScope.size.width, drawScope.size.height),
            strokeWidth = width,
        )
    }
}

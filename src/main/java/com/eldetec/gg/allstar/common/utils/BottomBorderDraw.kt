/*
 * Draws the wrapped content first, then a line of the given color across its bottom edge; the
 * stroke is centred on y = height, so half of it falls below the bounds.
 */
package com.eldetec.gg.allstar.common.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class BottomBorderDraw(private val color: Color, private val height: Float) :
    (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        drawScope.drawLine(
            color = color,
            start = Offset(0f, drawScope.size.height),
            end = Offset(drawScope.size.width, drawScope.size.height),
            strokeWidth = height,
        )
    }
}

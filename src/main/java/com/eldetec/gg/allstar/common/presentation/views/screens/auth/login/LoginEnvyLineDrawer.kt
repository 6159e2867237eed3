/*
 * Draw callback for the login text underline, given to Modifier.drawBehind so it paints under the
 * content.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

// Draws a 3px line along the bottom edge of the element.
internal class LoginEnvyLineDrawer(private val colorEnvy: Color) :
    Lambda<Unit>(1), (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // The 3px stroke is centred 3px above the bottom, so for a height of 40 it covers y 35.5
        // to 38.5 across the full width.
        drawBehind.drawLine(
            colorEnvy,
            Offset(x = 0f, y = drawBehind.size.height - 3f),
            Offset(x = drawBehind.size.width, y = drawBehind.size.height - 3f),
            3f
        )
    }
}

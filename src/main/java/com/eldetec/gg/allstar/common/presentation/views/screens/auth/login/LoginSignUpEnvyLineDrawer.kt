/*
 * Paints an underline for sign-up content when passed to Modifier.drawBehind, using the colour
 * fixed at construction.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

// Draws a 3px line along the bottom edge of the element.
internal class LoginSignUpEnvyLineDrawer(private val colorEnvy: Color) : Lambda<Unit>(1),
    (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // The stroke is centred 3px above the bottom edge, so its lower side stays 1.5px inside
        // the bounds and is not clipped.
        drawBehind.drawLine(
            colorEnvy,
            Offset(x = 0f, y = drawBehind.size.height - 3f),
            Offset(x = drawBehind.size.width, y = drawBehind.size.height - 3f),
            3f
        )
    }
}

/*
 * Draws the notification count as white text centred in the badge's draw area, using the platform
 * canvas.
 */
package com.eldetec.gg.allstar

import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.sp

class NotificationBadgeDraw(private val notificationNumber: String) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // A new Paint is built on every draw call, with text size 7 sp converted to pixels by the
        // scope's density.
        val paint = Paint()
        paint.color = Color.White.toArgb()
        paint.isAntiAlias = true
        paint.textSize = with(drawScope) { 7.sp.toPx() }

        // notificationNumber
        val fontBounds = paint.measureText(notificationNumber)
        val fontMetrics = paint.fontMetrics
        // The ascent is negative, so this is the full line height.
        val textHeight = (fontMetrics.descent - fontMetrics.ascent)
        val canvas = drawScope.drawContext.canvas.nativeCanvas
        // x centres the measured width, and the baseline sits at half height minus the midpoint of
        // ascent and descent. For example, a 16 by 16 badge, text 8 px wide, ascent -6 and descent
        // 2 gives x = 8 - 4 = 4 and y = 8 + 4 - 2 = 10.
        canvas.drawText(
            notificationNumber,
            drawScope.size.width / 2f - fontBounds / 2f,
            drawScope.size.height / 2f + textHeight / 2f - fontMetrics.descent,
            paint)
    } // draw block
}

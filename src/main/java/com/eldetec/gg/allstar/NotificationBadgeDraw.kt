package com.eldetec.gg.allstar

import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NotificationBadgeDraw(private val notificationNumber: String) : Lambda(1), Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // A new Paint is built on every draw call.
        val paint = Paint()
        paint.color = com.google.firebase.b_2.N(androidx.compose.ui.graphics.u_2.d)
        paint.isAntiAlias = true
        paint.textSize = drawScope.w1(kotlin.random.c_2.t(7))

        // notificationNumber
        val fontBounds = paint.measureText(notificationNumber)
        val fontMetrics = paint.fontMetrics
        val textHeight = (fontMetrics.descent - fontMetrics.ascent)
        val canvas = drawScope.drawContext.canvas.nativeCanvas
        canvas.drawText(
            notificationNumber,
            drawScope.size.width / 2f - fontBounds / 2f,
            drawScope.size.height / 2f + textHeight / 2f - fontMetrics.descent,
            paint)
    } // draw block
}

/*
 * Builds a circular outline centred on the vertical midpoint of the left edge when atOrigin is
 * true, and of the right edge otherwise. The radius is the box diagonal times scale, so at scale 1
 * the circle covers the whole box from either edge, and a smaller scale exposes less of it.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import kotlin.math.sqrt

/**
 * 自定义缩放椭圆形状，基于圆形放大
 * 半径取尺寸的对角线长度，再乘以缩放系数
 */
class ScaledOvalShape(
    val scale: Float,
    val atOrigin: Boolean, // 为 true 时圆心在左边缘，否则在右边缘
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // 计算中心点
        val startX = if (atOrigin) {
            0f
        } else {
            size.width
        }
        val startY = size.center.y
        val center = Offset(startX, startY)

        // 计算对角线长度作为半径
        val referenceSize = 1.0f
        // For a 30 by 40 box the diagonal is 50, so a scale of 0.5 gives a radius of 25.
        val distanceToClosest = sqrt(
            (size.height * size.height) +
                    (size.width * size.width)
        ) * referenceSize

        // 基础半径
        val baseRadiusX = distanceToClosest
        val baseRadiusY = distanceToClosest

        // 应用缩放
        val originalRadiusX = baseRadiusX * scale
        // At scale 0 the rect collapses to the centre point and the outline is empty.
        val originalRadiusY = baseRadiusY * scale

        val path = Path().apply {
            addOval(
                Rect(
                    center.x - originalRadiusX,
                    center.y - originalRadiusY,
                    center.x + originalRadiusX,
                    center.y + originalRadiusY
                )
            )
        }

        return Outline.Generic(path)
    }
}

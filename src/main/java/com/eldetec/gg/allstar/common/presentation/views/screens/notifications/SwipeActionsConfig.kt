package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 滑动行为配置类
 * 用于配置滑动删除时的图标、颜色和行为
 */
data class SwipeActionsConfig(
    val threshold: Float = 0.125f, // 触发门槛
    val icon: ImageVector, // 图标矢量
    val iconTint: Color, // 图标颜色
    val iconTintSwipe: Color, // 滑动时的图标颜色
    val background: Color, // 背景颜色
    val stayDismissed: Boolean = false, // 是否保持关闭状态
    val onDismiss: () -> Unit // 滑动删除时的回调
)

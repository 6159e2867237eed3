package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One side of SwipeActions: the icon and colours it reveals and what a swipe past threshold (a
 * fraction of the row's width) does. Before the threshold the row shows backgroundColor with the
 * icon in trailingBackgroundColor; past it the row fills with trailingBackgroundColor and the icon
 * turns contentColor. With dismiss false the row springs back after onDismiss runs.
 */
class SwipeAction(
    val icon: ImageVector,
    val contentColor: Color,
    val backgroundColor: Color,
    val trailingBackgroundColor: Color,
    val threshold: Float = 0.125f,
    val dismiss: Boolean = false,
    val onDismiss: () -> Unit,
)

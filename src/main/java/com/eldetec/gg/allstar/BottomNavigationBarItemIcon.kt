/*
 * Draws a tab icon and, for the item labelled "Profile", lays a 10dp circular badge over its
 * top-end corner while cpvm.pageIndexState is above zero. The badge text is that int value, drawn
 * by NotificationBadgeDraw onto a Canvas that fills the badge. Because intValue is read during
 * composition, the badge shows, changes or disappears when the state changes.
 */
package com.eldetec.gg.allstar

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
internal fun BottomNavigationBarItemIcon(
    item: NavDestination2,
    cpvm: ClipsPagerViewModel,
) {
    Box {
        Icon(
            painter = painterResource(item.iconRes),
            contentDescription = item.label,
            modifier = Modifier.onGloballyPositioned { }
        )
        // Badge on the profile tab while there are notifications
        if (item.label == "Profile" && cpvm.pageIndexState.intValue > 0) {
            val notificationsNumberText = cpvm.pageIndexState.intValue.toString()
            // The background and the 1dp border use the same CircleShape, so the border traces the
            // badge's edge inside its 10dp bounds.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .align(Alignment.TopEnd)
                    .background(
                        LocalColors.current.notificationBadge,
                        CircleShape
                    )
                    .border(
                        1.dp,
                        LocalColors.current.notificationBadgeBorder,
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Text goes through the native canvas with a fresh Paint, white at 7sp, centred on
                // the badge.
                Canvas(
                    modifier = Modifier.fillMaxSize(),
                    onDraw = NotificationBadgeDraw(notificationsNumberText)
                )
            }
        }
    }
}

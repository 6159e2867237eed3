/*
 * Draws the layer shown behind a swiped item, based only on the current swipe value: a colored row
 * with one icon on the side the swipe came from, and nothing visible while settled.
 * DismissBackground builds the row and asks bgColorFor for its fill, so the icon and the fill
 * always follow the same value.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DismissBackground(dismissState: SwipeToDismissBoxValue) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColorFor(dismissState = dismissState))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // With SpaceBetween and the Spacer as the only other child, this icon sits at the start
        // edge. For EndToStart the Spacer comes first and pushes the icon to the end edge.
        if (dismissState == SwipeToDismissBoxValue.StartToEnd) {
            Icon(Icons.Default.Delete, contentDescription = "delete")
        }

        Spacer(modifier = Modifier)

        if (dismissState == SwipeToDismissBoxValue.EndToStart) {
            Icon(Icons.Default.Edit, contentDescription = "Archive")
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun bgColorFor(dismissState: SwipeToDismissBoxValue): Color {
    // The when covers all three values, so it needs no else branch, and Settled gives a
    // transparent fill.
    return when (dismissState) {
        SwipeToDismissBoxValue.StartToEnd -> Color(0xFFFF1744)
        SwipeToDismissBoxValue.EndToStart -> Color(0xFF1DE9B6)
        SwipeToDismissBoxValue.Settled -> Color.Transparent
    }
}

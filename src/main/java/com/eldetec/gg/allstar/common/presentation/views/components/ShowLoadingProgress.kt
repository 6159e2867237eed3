/*
 * Shows a centered, fixed-size circular spinner over a full-size box, tinted from the theme's
 * progress color. The caller's modifier comes first in the chain, so the layering, padding and
 * fill below are added after it.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun ShowLoadingProgress(modifier: Modifier = Modifier) {
    // zIndex 5 draws this box above siblings in the same parent that have a lower z-index (the
    // default is 0). Because padding comes before fillMaxSize, the box fills the space left inside
    // the 16 dp inset.
    Box(
        modifier = modifier.zIndex(5f)
            .padding(16.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The spinner keeps its 48 dp size whatever the box's size, and sits centered in it.
        CircularProgressIndicator(
            modifier = Modifier
                .size(48.dp),
            color = LocalColors.current.progressColor,
            strokeWidth = 4.dp
        )
    }
}

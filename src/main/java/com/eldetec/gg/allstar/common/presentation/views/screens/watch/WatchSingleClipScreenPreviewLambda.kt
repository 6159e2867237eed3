/*
 * An empty Compose preview for the single-clip screen, showing only a background.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.watch

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showBackground = true
)
@Composable
fun WatchSingleClipScreenPreview() {
}

/*
 * Holds three padding sizes (4, 8 and 24 dp) and exposes a default instance through
 * LocalDimensions for composables to read.
 */
package com.eldetec.gg.allstar.common.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal val LocalDimensions = staticCompositionLocalOf { AllstarAppDimensions() }

data class AllstarAppDimensions(
    val paddingSmall: Dp = 4.dp,
    val paddingMedium: Dp = 8.dp,
    val paddingLarge: Dp = 24.dp
)

/*
 * Wraps content in providers for the app's colours, dimensions and typography, then in a
 * MaterialTheme with no overrides. Screens therefore read the custom values from these locals, not
 * from MaterialTheme.
 */
package com.eldetec.gg.allstar.common.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

@Composable
fun AllstarAppTheme(
    colors: AllstarColorScheme = LocalColors.current,
    typography: AllstarAppTypography = LocalTypography.current,
    dimensions: AllstarAppDimensions = LocalDimensions.current,
    content: @Composable() () -> Unit
) {
    // remember has no keys, so one scheme instance lives at this call site. apply then copies all
    // six values from colors into it on every recomposition, so readers of its states follow the
    // latest argument while the instance itself is never replaced.
    val localColors = remember {
        AllstarColorScheme(
            accentValue = colors.accent.value,
            backgroundValue = colors.background.value,
            surfaceValue = colors.surface.value,
            transparentValue = colors.outline.value,
            outlineValue = colors.transparent.value,
            isDarkValue = colors.isDark.value
        )
    }.apply {
        this.accent.value = colors.accent.value
        this.background.value = colors.background.value
        this.surface.value = colors.surface.value
        this.transparent.value = colors.transparent.value
        this.outline.value = colors.outline.value
        this.isDark.value = colors.isDark.value
    }

    val providedColors = LocalColors provides localColors
    val providedDimensions = LocalDimensions provides dimensions
    val providedTypography = LocalTypography provides typography

    CompositionLocalProvider(providedColors, providedDimensions, providedTypography) {
        MaterialTheme(content = content)
    }
}

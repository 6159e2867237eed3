/*
 * Supplies the fallback colour scheme for LocalColors, an AllstarColorScheme seeded from the
 * private constants here with isDark false, for any composable that no AllstarAppTheme encloses.
 */
package com.eldetec.gg.allstar.common.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

private val colorPrimary = Color(0xFFFFB400)
private val colorPrimaryDark = Color(0xFF000000)
private val colorPrimaryLight = Color(0xFF6C727A)
private val colorBackground = Color(0)
private val colorAccent = Color(0xFFD62222)
private val accentColor = Color(0xFF0037FF)
private val backgroundColor = Color(0xFFFAFAFA)
private val surfaceColor = Color(0xFF6C727A)
private val transparentColor = Color(0)
private val outlineColor = Color(0xFFD62222)

/**
 * Being a static local, a newly provided scheme recomposes the whole subtree under the provider,
 * not only its readers.
 */
internal val LocalColors = staticCompositionLocalOf {
    AllstarColorScheme(
        accentValue = accentColor,
        backgroundValue = backgroundColor,
        surfaceValue = surfaceColor,
        transparentValue = transparentColor,
        outlineValue = outlineColor,
        isDarkValue = false
    )
}

/*
 * Builds a composable back icon, tinted from LocalColors, that draws again unless the composer
 * reports no change and allows skipping.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.webview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.eldetec.gg.allstar.common.theme.LocalColors
import icons.AppIcons

internal val webViewBackIconLambda: ComposableLambdaImpl = ComposableLambdaImpl(
    -92904474,
    false,
    @Composable { composer: Composer, changed: Int ->
        // Only skip when nothing changed and the composer allows skipping
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            // For example, changed = 0b0011 masks to 0b0011, not 0b0010, so the icon is drawn.
            Icon(
                painter = AppIcons.back(),
                contentDescription = "Back",
                tint = composer.consume(LocalColors).iconColor
            )
        } else {
            // Skipping leaves the icon from the last run in place.
            composer.skipToGroupEnd();
        }
    }
)

package com.eldetec.gg.allstar.common.presentation.views.screens.webview

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.eldetec.gg.allstar.common.theme.LocalColors
import icons.AppIcons

/**
 * Held at file level, so one instance is reused for every composition. The integer key must stay
 * distinct from the keys of the other lambdas, or their groups could be matched with one another.
 */
internal val emptyTextLambda: ComposableLambdaImpl = ComposableLambdaImpl(
    -1880565820,
    false,
    @Composable { composer: Composer, changed: Int ->
        // Only skip when nothing changed and the composer allows skipping
        if ((changed and 0b1011) != 0b0010 || !composer.skipping)
            Text(text = "")
        else
            composer.skipToGroupEnd()
    }
)

/**
 * The tint is read from LocalColors on each run, so a theme change in that local recomposes the
 * icon.
 */
internal val backIconLambda: ComposableLambdaImpl = ComposableLambdaImpl(
    1602846115,
    false,
    @Composable { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            Icon(
                painter = AppIcons.back(),
                contentDescription = "Back",
                tint = composer.consume(LocalColors).iconColor
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
)

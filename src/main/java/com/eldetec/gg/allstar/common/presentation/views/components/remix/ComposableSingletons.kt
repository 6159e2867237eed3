/*
 * Holds composable lambdas stored as object properties, so every use shares the same instances
 * instead of building a new lambda at each call site.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.remix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

object ComposableSingletons {
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Runs in RowScope, so it can only be passed as row-style content; its text colour comes from
     * LocalColors at composition time.
     */
    val remixLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.remix),
            color = LocalColors.current.textColor,
        )
    }
}

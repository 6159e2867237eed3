/*
 * Holds shared composable lambdas: an empty content slot and a row content that shows Retry in the
 * theme's button text color.
 */
package com.eldetec.gg.allstar.common.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.eldetec.gg.allstar.common.theme.LocalColors

internal object ComposableSingletons {
    val emptyLambda: @Composable () -> Unit = {}

    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Retry",
            color = LocalColors.current.buttonTextColor
        )
    }
}

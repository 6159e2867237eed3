package com.eldetec.gg.allstar.common.presentation.views.components.promotions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Holds one shared lambda instance, so callers pass the same reference on every recomposition
 * instead of allocating a new one.
 */
object ComposableSingletons {
    /**
     * Reads its label and tint at composition time, so it must be invoked inside a composable that
     * has LocalColors provided.
     */
    val infoIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = stringResource(R.string.info),
            tint = LocalColors.current.iconColor,
        )
    }
}

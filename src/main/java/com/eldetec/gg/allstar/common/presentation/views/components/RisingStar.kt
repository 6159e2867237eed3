package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The LazyItemScope receiver means this can only be used as an item of a lazy list.
 */
internal val risingStarContent: @Composable LazyItemScope.() -> Unit = {
    ShowLoadingProgress()
}

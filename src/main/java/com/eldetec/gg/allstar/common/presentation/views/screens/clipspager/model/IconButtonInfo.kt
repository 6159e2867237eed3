/*
 * Describes one icon button: header, subheader, drawable resource, enabled flag (default true) and
 * click handler (default no-op).
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class IconButtonInfo(
    val header: String,
    val subHeader: String,
    @DrawableRes val iconId: Int,
    val enabled: Boolean = true,
    val onClick: (Boolean) -> Unit = {},
)

/*
 * Holds two composable lambdas as shared singleton values. One is a close icon, tinted with the
 * theme's text color and given a localized content description for accessibility. The other is a
 * fixed text label for RowScope button content.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Both lambdas are built once and reused, but the icon's tint and description are read when a
 * composition invokes it, so they follow the current theme and locale.
 */
object ComposableSingletonsClaimMontageModalKt {
  // Close icon of the modal
  val lambda_1: @Composable () -> Unit = {
    Icon(
      Icons.Default.Close,
      stringResource(R.string.close_modal),
      tint = LocalColors.current.textColor
    )
  }

  // Label of the claim button
  val lambda_2: @Composable RowScope.() -> Unit = {
    Text("Claim Montage")
  }
}

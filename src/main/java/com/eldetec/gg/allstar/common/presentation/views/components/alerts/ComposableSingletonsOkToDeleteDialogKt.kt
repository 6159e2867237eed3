/*
 * Keeps one composable lambda that shows the localized delete explanation as 24sp regular-weight
 * Inter text in the theme's text color.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

object ComposableSingletonsOkToDeleteDialogKt {
  /**
   * The color comes from whichever LocalColors value is provided where this lambda is invoked, not
   * from when the object was created.
   */
  val lambda_1: @Composable () -> Unit = {
    Text(
      stringResource(R.string.ok_to_delete_explanation),
      color = LocalColors.current.textColor,
      fontSize = 24.sp,
      fontFamily = FontFamily(Font(R.font.inter, FontWeight.Normal))
    )
  }
}

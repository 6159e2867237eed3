/*
 * Builds one composable lambda that draws a report alert card. An outer full-width box insets the
 * card and casts a rounded shadow. An inner clipped box paints the surface color. A row places a
 * tinted octagon-cross icon beside a column holding a title and a description. All colors come
 * from LocalColors at composition time, so the card follows the provided theme.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

object ComposableSingletonsReportClipOrUserAlertKt {
  /**
   * Padding comes before shadow, so the 12dp shadow outlines the area left after the 24dp side and
   * 48dp vertical insets. Because the row fills the width, BottomEnd alignment rarely shifts the
   * card.
   */
  val lambda_1: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 48.dp)
        .shadow(12.dp, RoundedCornerShape(12.dp), spotColor = LocalColors.current.shadowColor),
      contentAlignment = Alignment.BottomEnd
    ) {
      // Clip precedes background, which cuts the square surface fill to 12dp rounded corners.
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(12.dp))
          .background(LocalColors.current.surfaceColor, RectangleShape),
        contentAlignment = Alignment.Center
      ) {
        // The row is inset 12dp on three sides and 16dp at the end, and its transparent background
        // draws nothing.
        Row(
          modifier = Modifier
            .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth()
            .background(Color.Transparent, RectangleShape),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The icon is fixed at 26 by 26dp with an 8dp gap before the text, and the tint recolors
          // the drawable to alertIconColor.
          Image(
            painterResource(R.drawable.ic_octagon_cross),
            stringResource(R.string.report_icon_acc_desc),
            Modifier
              .padding(end = 8.dp)
              .width(26.dp)
              .height(26.dp),
            colorFilter = ColorFilter.tint(LocalColors.current.alertIconColor)
          )
          Column {
            // Title, then a smaller dimmed description
            Text(
              stringResource(2131886635),
              color = LocalColors.current.textColor,
              fontSize = 18.sp,
              fontWeight = FontWeight.SemiBold,
              textAlign = TextAlign.Center
            )
            // Padding of 1dp on an empty Spacer gives it a 2dp size, which makes the small gap
            // between the two texts.
            Spacer(Modifier.padding(1.dp))
            // Both texts load strings by numeric resource id; the description uses the text color
            // at 75 percent alpha.
            Text(
              stringResource(2131886671),
              color = LocalColors.current.textColor.copy(alpha = 0.75f),
              fontSize = 12.sp,
              textAlign = TextAlign.Center
            )
          }
        }
      }
    }
  }
}

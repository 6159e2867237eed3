/*
 * Shows a text message inside a full-width card whose background, border and text colors all come
 * from the theme's LocalColors, so it follows the current theme.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun showMessage(
    message: String,
    modifier: Modifier = Modifier
) {

    // The 10dp vertical padding comes before clip, so it leaves a gap outside the card. The
    // background uses RectangleShape but is clipped to the 4dp rounded shape first. The border
    // uses the same 4dp radius, so its edge matches the rounded corners.
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 10.dp).wrapContentHeight()
            .clip(RoundedCornerShape(4.dp))
            .background(LocalColors.current.radarPopMemberBackgroundColor, RectangleShape)
            .border(1.dp, LocalColors.current.primaryColor, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The third positional argument of Text is its color.
        Text(text = message, modifier = Modifier.align(Alignment.Center).padding(10.dp), LocalColors.current.textPrimaryColor, fontSize = 14.sp)
    }
}

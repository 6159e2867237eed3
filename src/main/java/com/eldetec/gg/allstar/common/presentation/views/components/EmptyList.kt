/*
 * Draws a fixed empty-state block inside a parent Box: a lock icon centred above a bold title and
 * a lighter message, both read from string resources. Because the composable extends BoxScope, it
 * can only be called from a Box's content lambda, where it pins itself to the top centre. Both
 * texts share one drop shadow and take their colours from LocalColors.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun BoxScope.EmptyList() {
    // The shadow falls 5 px right and 5 px down with a 3 px blur. It is built once per composition
    // and shared by the title and the message.
    val textShadow =
        Shadow(
            color = Color.DarkGray,
            offset = Offset(5f, 5f),
            blurRadius = 3f,
        )
    // The column has a fixed 125dp height below 32dp of top padding. The 56dp icon row leaves 69dp
    // for the two text rows.
    Column(
        modifier =
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 32.dp)
                .height(125.dp)
                .fillMaxWidth(),
    ) {
        // ================================
        // Icon
        // ================================
        Row(
            modifier =
                Modifier
                    .height(56.dp)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The 48dp image sits at the bottom of its 56dp row, which leaves about 8dp of space
            // above it. A null content description marks it as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(R.drawable.ic_lock),
                contentScale = ContentScale.Fit,
                modifier = Modifier.height(48.dp),
                contentDescription = null,
            )
        }

        // =================================
        // Title in bold, 16.sp
        // ==============================================
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The FontWeight.Bold given to Font states which weight this font file supplies.
            // Align(Alignment.Top) overrides the row's Bottom alignment for this child only.
            Text(
                text = stringResource(R.string.label_empty_picks),
                fontFamily = FontFamily(Font(R.font.blender_pro_medium, FontWeight.Bold)),
                fontSize = 16.sp,
                style = TextStyle(shadow = textShadow),
                color = LocalColors.current.textWhite,
                modifier = Modifier.padding(top = 8.dp, bottom = 0.dp).align(Alignment.Top),
            )
        }

        // =================================
        // Message, 13.sp
        // ==============================================
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Font is given no weight here, so it uses the default normal weight. The message is
            // coloured with subTitle rather than textWhite, which sets it apart from the title.
            Text(
                text = stringResource(R.string.label_empty_picks_message),
                fontFamily = FontFamily(Font(R.font.blender_pro_light)),
                fontSize = 13.sp,
                style = TextStyle(shadow = textShadow),
                color = LocalColors.current.subTitle,
                modifier = Modifier.padding(top = 4.dp).align(Alignment.Top),
            )
        }
    }
}

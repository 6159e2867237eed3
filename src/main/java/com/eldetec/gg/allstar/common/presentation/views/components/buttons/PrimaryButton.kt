/*
 * Draws a full-width, 55dp-tall, pill-shaped Material 3 button with an optional leading icon
 * followed by a text label, centred together as one group. Callers supply the label, colors and
 * enabled state. The corner radius, padding, icon box size and spacing come from the top-level
 * constants at the end of the file.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A null imageVector removes the icon slot and leaves only the gap and the label; fontColor sets
 * both the button's content color and the label's color.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector?,
    buttonText: String,
    onClick: (Boolean) -> Unit = {},
    enable: Boolean,
    backgroundColor: Color,
    fontColor: Color,
) {
    // When disabled, the background is the given color at half alpha, so an opaque color is drawn
    // at 50%. The 15dp padding on every side leaves 25dp of the 55dp height for content.
    Button(
        // The click handler receives the current enabled state
        onClick = { onClick(enable) },
        modifier
            .height(55.dp)
            .fillMaxWidth()
            .shadow(0.dp),

        enabled = enable,

        shape = RoundedCornerShape(
            PrimaryButton_Default_CornerRadius
        ),

        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = fontColor,
            disabledContainerColor = backgroundColor.copy(alpha = .5f)
        ),

        contentPadding = PaddingValues(
            start = PrimaryButton_Default_Padding,
            top = PrimaryButton_Default_Padding,
            end = PrimaryButton_Default_Padding,
            bottom = PrimaryButton_Default_Padding
        )
    ) {
        // This full-width Box centres the Row, so the icon and label stay centred as a pair
        // instead of sitting at the start.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The icon box is added only when imageVector is non-null.
                imageVector?.let {
                    Box(
                        modifier = Modifier.size(PrimaryButton_Icon_Size),
                        contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified keeps the vector's own colors rather than tinting it
                        // with fontColor.
                        Icon(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(24.dp),
                            imageVector = imageVector,
                            tint = Color.Unspecified,
                            contentDescription = "drawable_icons",
                        )
                    }
                }
                // The 6dp gap is placed whether or not an icon is shown.
                Spacer(
                    modifier = Modifier.width(PrimaryButton_Default_Spacing)
                )
                // The label's color is set directly from fontColor.
                Text(
                    text = buttonText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(2131296270)
                    ),
                    letterSpacing = 0.1.sp,
                    color = fontColor,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * 27.5dp is half the 55dp button height, so both ends are fully rounded.
 */
val PrimaryButton_Default_CornerRadius = 27.5.dp
val PrimaryButton_Default_Padding: Dp = 15.dp
val PrimaryButton_Icon_Size: Dp = 18.dp
val PrimaryButton_Default_Spacing: Dp = 6.dp

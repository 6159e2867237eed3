/*
 * Draws one clickable list row: an optional tinted icon, a primary text with an optional secondary
 * line under it, and an optional trailing link image. Setting isRemix turns it into a taller card
 * with rounded corners and a border, extra start spacing and a different icon tint. Setting
 * disableLoadoutRemix fades the text and icon to 0.2 alpha and attaches no click handler. The
 * selected state changes only the background of the inner content box, not the outer row. Default
 * colors are read from LocalColors at the call site.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.conditional

@Composable
fun IconTextRow(
    @DrawableRes icon: Int, // icon, not shown when 0
    modifier: Modifier = Modifier,
    primaryText: String, // main text, also the icon's content description
    secondaryText: String = "", // secondary text, shown when not blank
    textColor: Color = LocalColors.current.contentColor, // text color
    fontSize: TextUnit, // font size of both texts
    fontFamilyPrimary: FontFamily = FontFamily(Font(2131296269, FontWeight.Normal)), // font family of main text
    fontFamilySecondary: FontFamily = FontFamily(Font(2131296269, FontWeight.Normal)), // font family of secondary text (if provided)
    isWebLink: Boolean = false, // shows a trailing link image
    action: () -> Unit, // action performed when this row is clicked
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween, // row arrangement
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically, // center by default
    iconSize: Dp = 22.dp, // icon size
    backgroundColorRows: Color = LocalColors.current.rowBackgroundColor, // background color of this row
    borderColor: Color = LocalColors.current.rowBorderColor, // border color, drawn only when isRemix is set
    rowPadding: Dp = 24.dp, // start and end padding of this row
    isRemix: Boolean = false, // taller row with rounded corners and a border
    disableLoadoutRemix: Boolean = false, // dims the content and disables clicks
    selected: MutableState<Boolean> = mutableStateOf(false), // highlights the background when true
) {

    // In remix mode the height grows with the icon: the default 22.dp icon gives 20 + 22 = 42.dp.
    // Otherwise the height stays at 48.dp whatever iconSize is.
    val rowHeight = if (isRemix) 20.dp + iconSize else 48.dp
    // copy replaces the alpha rather than scaling it, so a textColor at alpha 0.5 ends up at 0.2,
    // not 0.1.
    val contentTextColor = if (disableLoadoutRemix) textColor.copy(alpha = 0.2f) else textColor

    // Background and border come before padding, so they cover the full row including the
    // rowPadding strips. The click handler comes after padding, so those strips of the default
    // 24.dp on each side sit outside the touch area.
    Row(
        modifier = modifier
            .height(rowHeight)
            .background(backgroundColorRows, RoundedCornerShape(if (isRemix) 16.dp else 0.dp))
            .conditional(isRemix) {
                // This block is only reached when isRemix is true, so the radius here is always
                // 16.dp. That matches the background shape, so the border traces the same corners.
                border(1.dp, borderColor, RoundedCornerShape(if (isRemix) 16.dp else 0.dp))
            }
            .padding(start = rowPadding, end = rowPadding)
            .fillMaxWidth()
            .conditional(!disableLoadoutRemix) {
                // When disableLoadoutRemix is true this block is skipped. The row then has no
                // click handler, and action is never called.
                clickable(onClick = action)
            },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {

        // weight(1f) gives this box all the width left after the optional link image, which keeps
        // that image at the far end. The selected highlight uses the theme's rowBorderColor, not
        // the borderColor parameter.
        Box(
            modifier = Modifier
                .background(
                    if (selected.value) LocalColors.current.rowBorderColor else backgroundColorRows,
                    RoundedCornerShape(if (isRemix) 16.dp else 0.dp)
                )
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.CenterStart
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {

                // An id of 0 means there is no icon. The check keeps painterResource from being
                // called with it, since no drawable resource has id 0.
                if (icon != 0) {

                    if (isRemix) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }

                    Column {

                        // primaryText doubles as the accessibility label, so the icon and the text
                        // below it are announced with the same words.
                        Image(
                            painter = painterResource(id = icon),
                            contentDescription = primaryText,
                            modifier = Modifier
                                .width(iconSize)
                                .height(iconSize),
                            alignment = Alignment.Center,
                            alpha = if (disableLoadoutRemix) 0.2f else 1f,
                            colorFilter = ColorFilter.tint(
                                if (isRemix) LocalColors.current.remixIconColor
                                else LocalColors.current.contentColor
                            ),
                        )

                        Spacer(modifier = Modifier.width(32.dp))
                    }
                }

                // This 12.dp gap is added in remix mode even when there is no icon, so the text is
                // indented from the card edge either way.
                if (isRemix) {
                    Spacer(modifier = Modifier.width(12.dp))
                }

                Column {

                    Row(verticalAlignment = Alignment.Top) {

                        Text(
                            text = primaryText,
                            color = contentTextColor,
                            fontSize = fontSize,
                            fontFamily = fontFamilyPrimary,
                            letterSpacing = 0.1.sp,
                        )
                    }

                    // isNotBlank also hides strings that hold only whitespace, so "  " produces no
                    // second line.
                    if (secondaryText.isNotBlank()) {

                        Row(verticalAlignment = Alignment.Top) {

                            Text(
                                text = secondaryText,
                                color = contentTextColor,
                                fontSize = fontSize,
                                fontFamily = fontFamilySecondary,
                                letterSpacing = 0.1.sp,
                                lineHeight = 14.sp,
                            )
                        }
                    }

                }

            }

        }

        // The link image has a fixed 16.dp size and a 10.dp end padding. It sits to the right of
        // the weighted box, inside the row's own end padding.
        if (isWebLink) {

            Image(
                painter = painterResource(id = 2131231076),
                contentDescription = stringResource(id = 2131886207),
                modifier = Modifier
                    .padding(end = 10.dp)
                    .width(16.dp)
                    .height(16.dp),
            )
        }

    }

}

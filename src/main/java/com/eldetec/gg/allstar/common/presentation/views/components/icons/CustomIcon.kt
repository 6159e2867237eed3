/*
 * Shows a drawable resource as a tinted, fixed-size image centered in a box that fills its parent,
 * with a preview that renders it inside the app theme.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.icons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldetec.gg.allstar.common.theme.AllstarAppTheme
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Draws the drawable [iconId] centered in a box that fills the available space,
 * tinted with [tint] and sized [iconSize] x [iconSize].
 */
@Composable
fun CustomIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    contentDescription: String? = "icon",
    tint: Color = LocalColors.current.iconTint,
    iconSize: Dp = 24.dp,
) {
    // The caller's modifier comes before fillMaxSize, so the box takes all space its constraints
    // allow while the image keeps iconSize; every instance carries the same test tag.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .testTag(tag = "IconButtonselectAllIcon"),
        contentAlignment = Alignment.Center,
    ) {
        // ColorFilter.tint uses SrcIn blending by default, so the drawable's own colors are
        // replaced by tint wherever it is opaque.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = contentDescription,
            modifier =
                Modifier
                    .width(iconSize)
                    .height(iconSize),
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(tint),
        )
    }
}

@Preview
@Composable
private fun AddIconPreview() {
    // The theme is needed because the default tint reads LocalColors.current.
    AllstarAppTheme {
        // The 50 dp box bounds fillMaxSize, so the default 24 dp icon sits centered with 13 dp on
        // each side.
        Box(modifier = Modifier.size(50.dp)) {
            CustomIcon(iconId = 2131230963)
        }
    }
}

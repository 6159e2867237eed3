/*
 * Defines ready-made composable lambdas for the share sheet's lazy list: a centered bold title,
 * fixed-height vertical spacers and a themed horizontal divider. Each one is a LazyItemScope
 * extension, so it can be passed directly as the content of a lazy list item. Because they are
 * top-level vals, every composition reuses the same lambda instance instead of creating a new one.
 * Colors come from LocalColors at composition time, so they follow the active theme.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.common.theme.LocalColors

// Title item of the share sheet list
internal val shareSheetTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = 2131886607),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        color = LocalColors.current.sheetTitleColor,
        fontSize = 22.sp,
        fontFamily = FontFamily(Font(2131296267, FontWeight.Bold)),
        textAlign = TextAlign.Center
    )
}

/**
 * A 40dp spacer. It has the same height as secondLargeSpacerItem, so the two render identically.
 */
internal val largeSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(40.dp))
}

internal val secondLargeSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(40.dp))
}

/**
 * Divider drawn 16dp in from each side, using the theme's dividerColor.
 */
internal val dividerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .width(1.dp)
            .padding(start = 16.dp, end = 16.dp),
        color = LocalColors.current.dividerColor
    )
}

/**
 * A 30dp spacer, shorter than the large spacers. It matches secondSmallSpacerItem exactly.
 */
internal val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(30.dp))
}

internal val secondSmallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(30.dp))
}

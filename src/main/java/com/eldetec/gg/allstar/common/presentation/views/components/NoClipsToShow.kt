package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * The RowScope receiver means this content can only be placed inside a Row.
 */
internal val noClipsToShowContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.no_clips_to_show),
        color = LocalColors.current.textColor,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(2131296267, FontWeight.Bold)),
        letterSpacing = 0.1.sp,
        textAlign = TextAlign.Center
    )
}

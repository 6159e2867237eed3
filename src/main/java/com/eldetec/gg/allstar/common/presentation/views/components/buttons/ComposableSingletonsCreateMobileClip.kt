package com.eldetec.gg.allstar.common.presentation.views.components.buttons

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

// Label content of the create-mobile-clip text button
internal val createMobileClipLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.create_mobile_clip),
        color = LocalColors.current.textButtonColor,
        fontSize = 16.sp,
        fontFamily = FontFamily(
            Font(
                R.font.noto_sans_bold,
                FontWeight.Bold
            )
        ),
        letterSpacing = 0.10.sp,
        textAlign = TextAlign.Center
    )
}

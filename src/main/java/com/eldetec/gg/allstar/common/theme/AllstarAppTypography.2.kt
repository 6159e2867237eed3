package com.eldetec.gg.allstar.common.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import v4.FontFamilies

@Immutable
data class AllstarAppTypography(
    val h1: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.p,
        fontFamily = displayFont
    ),
    val subtitle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.p,
        fontFamily = displayFont
    ),
    val body: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.p,
        fontFamily = displayFont,
        lineHeight = 20.sp
    ),
    val button: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = headlineFont,
        letterSpacing = 0.1.sp
    ),
    val caption: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.p,
        fontFamily = displayFont
    ),
    val captionTitle: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.p,
        fontFamily = labelFont
    ),
    val captionText: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.p,
        fontFamily = labelFont
    ),
    val instructionsText: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.p,
        fontFamily = headlineFont
    ),
    val tonyTest: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.p,
        fontFamily = displayFont
    ),
    val dialogHeader: TextStyle = TextStyle(
        fontSize = 22.sp,
        textAlign = TextAlign.Center,
        fontFamily = FontFamilies.fromFont(Font(R.font.montserrat_semi_bold))
    ),
    val dialogSubHeader: TextStyle = TextStyle(
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        fontFamily = displayFont,
        letterSpacing = 0.1.sp
    ),
    val modalHeader: TextStyle = TextStyle(
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        fontFamily = bodyFont,
        letterSpacing = 0.1.sp
    ),
    val modalSubHeader: TextStyle = TextStyle(
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        fontFamily = bodyFont,
        letterSpacing = 0.1.sp
    ),
    val modalDescription: TextStyle = TextStyle(
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        fontFamily = headlineFont
    ),
    val modalButton: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = headlineFont,
        letterSpacing = 0.1.sp
    ),
    val modalButtonSecondaryText: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.p,
        fontFamily = displayFont
    ),
    val labelLarge: TextStyle = TextStyle(
        fontFamily = labelFont,
        fontSize = 18.sp,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
    ),
    val labelMedium: TextStyle = TextStyle(
        color = Color(0xFFF7FCFD),
        fontSize = 16.sp,
        fontFamily = labelFont,
        lineHeight = 20.sp
    ),
    val labelSmall: TextStyle = TextStyle(
        fontFamily = labelFont,
        fontSize = 14.sp,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp

    ),
    val labelXSmall: TextStyle = TextStyle(
        fontFamily = labelFont,
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp

    ),
    val paragraph_XS: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 12.sp,
        lineHeight = 20.sp
    ),
    val paragraph_S: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    val paragraph_M: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 16.sp,
        lineHeight = 24.sp
    ),
    val paragraph_L: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 18.sp,
        lineHeight = 28.sp
    ),
    val heading_XXL: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 40.sp,
        lineHeight = 52.sp
    ),
    val heading_XL: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 36.sp,
        lineHeight = 44.sp
    ),
    val heading_L: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 32.sp,
        lineHeight = 40.sp
    ),
    val heading_M: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 28.sp,
        lineHeight = 36.sp,
        fontWeight = FontWeight.p
    ),
    val heading_S: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.p
    ),
    val heading_XS: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 20.sp,
        lineHeight = 28.sp,
        fontWeight = FontWeight.p
    ),
    val display_L: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 96.sp,
        lineHeight = 112.sp
    ),
    val display_M: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 52.sp,
        lineHeight = 64.sp
    ),
    val display_S: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 44.sp,
        lineHeight = 52.sp
    ),
    val display_XS: TextStyle = TextStyle(
        fontFamily = bodyFont,
        fontSize = 36.sp,
        lineHeight = 44.sp
    )
)

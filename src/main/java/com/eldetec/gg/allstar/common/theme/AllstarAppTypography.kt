package com.eldetec.gg.allstar.common.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Each family wraps a single bundled font at one weight. Styles that ask for another weight get it
 * synthesized or matched to the nearest available one.
 */
val displayFont = FontFamily(
    Font(
        R.font.wonderhouse,
        FontWeight.p
    )
)
val headlineFont = FontFamily(
    Font(
        R.font.ember,
        FontWeight.v
    )
)
val bodyFont = FontFamily(
    Font(
        R.font.forzen_ai,
        FontWeight.w
    )
)

/**
 * This family is not used by any default style below; it is only applied when a caller sets it.
 */
val labelFont = FontFamily(
    Font(
        R.font.galaxy,
        FontWeight.r
    )
)

/**
 * staticCompositionLocalOf makes a change of the provided instance recompose the whole subtree
 * under the provider. That suits values set once at the theme root.
 */
internal val LocalTypography = staticCompositionLocalOf { AllstarAppTypography() }

@Stable
class AllstarAppTypography(
    val titleBig: TextStyle = TextStyle(
        fontSize = 20.sp,
        letterSpacing = 0.15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Monospace
    ),
    val headlineTextStyle: TextStyle = TextStyle(
        fontSize = 17.sp,
        letterSpacing = 0.1.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = headlineFont
    ),
    val headerTextStyle: TextStyle = TextStyle(
        fontSize = 32.sp,
        letterSpacing = (-0.25).sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = headlineFont
    ),
    val subHeaderTextStyle: TextStyle = TextStyle(
        fontSize = 26.sp,
        letterSpacing = 0.1.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = headlineFont
    ),
    val subtitleTextStyle: TextStyle = TextStyle(
        fontSize = 15.sp,
        letterSpacing = 0.15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif
    ),
    val largeTextStyle: TextStyle = TextStyle(
        fontSize = 13.sp,
        lineHeight = 15.6.sp,
        letterSpacing = 0.25.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.SansSerif
    ),
    val mediumTextStyle: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 14.4.sp,
        letterSpacing = 0.8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFont
    ),
    val regularTextStyle: TextStyle = TextStyle(
        fontSize = 11.sp,
        lineHeight = 13.2.sp,
        letterSpacing = 0.8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFont
    ),
    val smallTextStyle: TextStyle = TextStyle(
        fontSize = 10.sp,
        lineHeight = 12.sp,
        letterSpacing = 0.8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFont
    ),
    val actionTextStyle: TextStyle = TextStyle(
        fontSize = 10.sp,
        lineHeight = 12.sp,
        letterSpacing = 0.8.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = bodyFont,
        textDecoration = TextDecoration.Underline
    )
)

/*
 * Defines the app's text styles: four single-font families built from font resources, a data class
 * of named TextStyle defaults built on them, and LocalTypography, which supplies a default
 * instance when no AllstarAppTheme provides one. The theme passes its typography argument straight
 * through to that local, and screens take their styles from it. Many styles share a family and
 * differ only in size, line height or spacing. The small body styles keep line height at 1.2 times
 * font size, for example 13.sp to 15.6.sp and 11.sp to 13.2.sp.
 */
package com.eldetec.gg.allstar.common.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R

/**
 * Each family here holds a single Font, so font matching can only land on that one file, whatever
 * fontWeight a style asks for. When a style requests a heavier weight than the file's, such as
 * baseBold18 asking Bold from this Normal face, Compose may synthesize bold rather than use a true
 * bold face.
 */
val displayFont = FontFamily(
    Font(
        R.font.wonderhouse,
        FontWeight.Normal
    )
)
/**
 * Registered at Bold, so styles that ask Normal or SemiBold from it, such as headlineTextStyle and
 * headerTextStyle, still draw this same file; a lighter requested weight does not make it lighter.
 */
val headlineFont = FontFamily(
    Font(
        R.font.ember,
        FontWeight.Bold
    )
)
/**
 * Registered at Medium. Most of its users (the small body, modal, heading and display styles)
 * leave fontWeight unset or Normal and draw this face as it is, while actionTextStyle asks
 * SemiBold and may get synthesized bold.
 */
val bodyFont = FontFamily(
    Font(
        R.font.forzen_ai,
        FontWeight.Medium
    )
)

/**
 * Registered at SemiBold; the label and caption styles using it set no weight or Normal, so this
 * file's own face is what draws them.
 */
val labelFont = FontFamily(
    Font(
        R.font.galaxy,
        FontWeight.SemiBold
    )
)

/**
 * Used when no provider is above. AllstarAppTheme's typography parameter defaults to this current
 * value, so calling the theme without that argument re-provides whatever is already in scope.
 */
internal val LocalTypography = staticCompositionLocalOf { AllstarAppTypography() }

@Immutable
data class AllstarAppTypography(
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
    ),
    val h1: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = displayFont
    ),
    val subtitle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = displayFont
    ),
    val body: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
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
        fontWeight = FontWeight.Normal,
        fontFamily = displayFont
    ),
    val captionTitle: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = labelFont
    ),
    val captionText: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = labelFont
    ),
    val instructionsText: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = headlineFont
    ),
    val tonyTest: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = displayFont
    ),
    val dialogHeader: TextStyle = TextStyle(
        fontSize = 22.sp,
        textAlign = TextAlign.Center,
        fontFamily = FontFamily(Font(R.font.montserrat_semi_bold))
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
        fontWeight = FontWeight.Normal,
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
        fontWeight = FontWeight.Normal
    ),
    val heading_S: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Normal
    ),
    val heading_XS: TextStyle = TextStyle(
        fontFamily = displayFont,
        fontSize = 20.sp,
        lineHeight = 28.sp,
        fontWeight = FontWeight.Normal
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
    ),
    val baseBold18: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = displayFont
    ),
    val baseReg14: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = displayFont
    ),
    val buttonText: TextStyle = button,
    val dialogTitle: TextStyle = dialogHeader,
    val dialogDescription: TextStyle = modalSubHeader,
    val h1_: TextStyle = h1,
    val seasonTitle: TextStyle = captionTitle,
    val titleLarge: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontFamily = displayFont,
        lineHeight = 28.sp
    )
)

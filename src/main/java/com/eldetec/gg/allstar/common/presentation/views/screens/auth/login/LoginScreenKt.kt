/*
 * Provides the composable pieces of a login screen: an icon, a blank text slot, and three
 * LazyItemScope items (a centered title, a divider row with a caption and a keyboard-aware spacer)
 * that must be invoked from a lazy list's item content. Colors are read from LocalColors and
 * strings from string resources, so each piece follows the current theme and locale.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Login
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

val loginScreenEmptyText: @Composable () -> Unit = { Text("") }

/**
 * The NavLogin string is passed as the content description, so accessibility services announce it
 * for the icon.
 */
val loginScreenIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Rounded.Login,
        stringResource(R.string.NavLogin),
        tint = LocalColors.current.textSecondaryColor,
    )
}

/**
 * The box fills the width and aligns the title to TopCenter, which centers it horizontally. The
 * 25dp bottom padding separates the title from the next list item.
 */
val loginScreenTitle: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(bottom = 25.dp), Alignment.TopCenter) {
        Text(
            text = stringResource(R.string.login),
            color = LocalColors.current.textSecondaryColor,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.poppins_bold)),
        )
    }
}

/**
 * Draws a line, the caption and a second line. Both lines have weight(1f), so they share the width
 * left after the caption equally: in a 360dp row with an 80dp caption, each line gets 140dp. The
 * 4dp top padding on each line moves it slightly below the row's vertical center.
 */
val loginScreenForm: @Composable LazyItemScope.() -> Unit = {
    Row(Modifier.padding(top = 17.dp, bottom = 17.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.padding(top = 4.dp).fillMaxWidth().height(1.dp).weight(1f)
                .background(LocalColors.current.textPrimaryColor),
        )
        Text(
            text = stringResource(R.string.login_with),
            color = LocalColors.current.textSecondaryColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.poppins)),
            textAlign = TextAlign.Center,
        )
        Box(
            Modifier.padding(top = 4.dp).fillMaxWidth().height(1.dp).weight(1f)
                .background(LocalColors.current.textPrimaryColor),
        )
    }
}

/**
 * The spacer is 300dp tall while the keyboard is open and 150dp otherwise, which gives the end of
 * the list more room while the keyboard covers the bottom of the screen.
 */
val loginScreenSpacer: @Composable LazyItemScope.() -> Unit = {
    // The keyboard counts as open while the IME insets have a bottom extent
    val isKeyboardOpen by rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
    Spacer(Modifier.height(if (isKeyboardOpen) 300.dp else 150.dp))
}

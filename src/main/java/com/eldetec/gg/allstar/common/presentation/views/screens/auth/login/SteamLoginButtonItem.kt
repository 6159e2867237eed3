/*
 * Returns the lazy-list item content for the Steam sign-in button, styled with the Steam icon, a
 * string-resource label and the theme's steamButtonColor. A tap runs SetLoginToSteamTrue, which
 * stores true in the caller's loginToSteam state for whichever composable observes it.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.PrimaryButton
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * The 20dp bottom padding spaces it from the next item. The click handler is remembered once, so
 * it keeps the first state object passed in.
 */
internal fun SteamLoginButtonItem(loginToSteam: MutableState<Boolean>):
    @Composable LazyItemScope.() -> Unit = {
    PrimaryButton(
        modifier = Modifier.padding(bottom = 20.dp),
        imageVector = ImageVector.vectorResource(id = R.drawable.steam_icon),
        buttonText = stringResource(id = R.string.continue_with_steam),
        onClick = remember { SetLoginToSteamTrue(loginToSteam) },
        enable = true,
        backgroundColor = LocalColors.current.steamButtonColor,
        fontColor = LocalColors.current.textColor
    )
}

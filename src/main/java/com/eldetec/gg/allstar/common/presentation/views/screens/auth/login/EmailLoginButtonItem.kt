/*
 * Produces the lazy-list item for the email sign-in button, which shows text only because
 * imageVector is null. A click stores true in the given state through SetLoginToEmailTrue, and
 * whoever observes that state reacts to it.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.PrimaryButton
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * The 30dp top padding separates it from the item above, and the unkeyed remember keeps the first
 * state object given.
 */
internal fun EmailLoginButtonItem(loginToEmail: MutableState<Boolean>):
    @Composable LazyItemScope.() -> Unit = {
    PrimaryButton(
        modifier = Modifier.padding(top = 30.dp),
        imageVector = null,
        buttonText = stringResource(id = R.string.continue_with_email),
        onClick = remember { SetLoginToEmailTrue(loginToEmail) },
        enable = true,
        backgroundColor = LocalColors.current.emailButtonColor,
        fontColor = LocalColors.current.textColor
    )
}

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
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.primaryButton
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Bottom padding of 20dp spaces this button from the next item. The icon and label come from
 * resources, and enabled is fixed to true.
 */
internal fun DiscordLoginButtonItem(loginToDiscord: MutableState<Boolean>):
    @Composable LazyItemScope.() -> Unit = {
    primaryButton(
        modifier = Modifier.padding(bottom = 20.dp),
        icon = ImageVector.vectorResource(id = R.drawable.discord_icon),
        text = stringResource(id = R.string.continue_with_discord),
        onClick = remember { SetLoginToDiscordTrue(loginToDiscord) },
        enabled = true,
        backgroundColor = LocalColors.current.discordButtonColor,
        textColor = LocalColors.current.textColor
    )
}

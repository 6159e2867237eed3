/*
 * Holds prebuilt composable lambdas for the notification settings screen. Four rows go to
 * SwitchRow with two resource strings and a Boolean, and a header goes to ButtonRow. A title and
 * two icons cover the app bar. Each lambda is created once and kept in the object as a @JvmField,
 * so callers reuse the same instance. Text resolves through stringResource and icon tint through
 * LocalColors.current at composition time, so both follow the active locale and theme.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings

// Shared composable content blocks for the notification settings screen.
internal object NotificationSettingsScreenComposables {

    /**
     * Resolves both strings into locals before the call, which renders the same as passing them
     * inline. This is the only switch row given false as the third argument; the other three pass
     * true.
     */
    @JvmField
    val switchItemDisabled: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(R.string.text_push_notifications)
        val label = stringResource(R.string.text_allow_push_notifications_label)
        SwitchRow(text, label, false)
    }

    /**
     * Passes true as the third SwitchRow argument, paired with the click-interaction title and
     * description.
     */
    @JvmField
    val switchItemEnabled: @Composable LazyItemScope.() -> Unit = {
        SwitchRow(
            stringResource(R.string.text_click_interaction),
            stringResource(R.string.text_click_interaction_notifications_description),
            true
        )
    }

    /**
     * Same shape as the row above, using the scheduled-tasks strings.
     */
    @JvmField
    val switchItemEnabledAlt: @Composable LazyItemScope.() -> Unit = {
        SwitchRow(
            stringResource(R.string.text_scheduled_tasks),
            stringResource(R.string.text_scheduled_tasks_notifications_description),
            true
        )
    }

    /**
     * Same shape again, using the promotional strings.
     */
    @JvmField
    val switchItemEnabledSecondary: @Composable LazyItemScope.() -> Unit = {
        SwitchRow(
            stringResource(R.string.text_promotional),
            stringResource(R.string.text_promotional_notifications_description),
            true
        )
    }

    /**
     * Unlike the other blocks, passes fixed string literals to ButtonRow rather than resource
     * lookups, so this text does not change with the locale.
     */
    @JvmField
    val pushNotificationsHeader: @Composable LazyItemScope.() -> Unit = {
        ButtonRow(
            "Push Notifications", "Manage Push Notification settings"
        )
    }

    /**
     * Has no LazyItemScope receiver, so it fits a plain composable slot such as a top bar title
     * rather than a list item.
     */
    @JvmField
    val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.text_setting_notifications))
    }

    /**
     * Tint is read from LocalColors at composition time, so it follows whichever theme provides
     * that local.
     */
    @JvmField
    val leadingIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Settings, stringResource(R.string.icon_content_description),
            tint = LocalColors.current.iconTint
        )
    }

    /**
     * Draws a drawable resource through painterResource rather than a vector from Icons, and fixes
     * it at 23 dp. The tint is passed positionally as the fourth argument.
     */
    @JvmField
    val leadingIconSized: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.mark_email_read_outline),
            stringResource(R.string.icon_email_content_description),
            Modifier.size(23.dp),
            LocalColors.current.iconTint
        )
    }
}

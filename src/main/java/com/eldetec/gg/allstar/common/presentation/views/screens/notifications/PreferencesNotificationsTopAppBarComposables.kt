/*
 * Supplies the title, back-arrow navigation icon and two action icons for the notification
 * preferences top app bar. Each is a stored no-receiver composable lambda that matches app bar
 * slot parameters. The title and the arrow's content description come from string resources, and
 * the arrow tint comes from LocalColors.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.icons.CustomIcon
import com.eldetec.gg.allstar.common.theme.LocalColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

// Shared composable content blocks for the notification preferences top app bar.
internal object PreferencesNotificationsTopAppBarComposables {

    @JvmField
    val topBarTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.text_preferences_notifications))
    }

    /**
     * The AutoMirrored arrow flips direction in right-to-left layouts.
     */
    @JvmField
    val topBarNavigationIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.icon_content_description),
            tint = LocalColors.current.iconTint
        )
    }

    /**
     * Gives CustomIcon only a drawable id, leaving its other parameters at their defaults.
     */
    @JvmField
    val topBarPrimaryAction: @Composable () -> Unit = {
        CustomIcon(
            iconId = R.drawable.notifications
        )
    }

    /**
     * Same as the primary action, with the group drawable.
     */
    @JvmField
    val topBarSecondaryAction: @Composable () -> Unit = {
        CustomIcon(
            iconId = R.drawable.group
        )
    }
}

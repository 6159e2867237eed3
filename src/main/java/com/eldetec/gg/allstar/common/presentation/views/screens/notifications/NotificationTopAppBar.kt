/*
 * Draws the notification list's Material 3 top bar and tints it with the theme's bar colours. None
 * of its buttons does any work itself. Back pops the navigation stack, and each bulk action sets a
 * flag on the shared notifications view model. Any screen that observes those flags reacts to
 * them.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.localNotificationsViewModel

/**
 * Top bar of the notification list: back, and the two bulk actions, which only open their
 * confirmation dialogs (the list screen runs them).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationTopAppBar(navController: NavController) {
    // The view model comes from the composition local, not a parameter. So the flags set below are
    // on whatever instance that local provides here.
    val notificationsViewModel = localNotificationsViewModel.current
    TopAppBar(
        title = { Text(stringResource(R.string.notifications_title)) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                // popBackStack's result is ignored. If there is nothing to pop, the tap does
                // nothing.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back_button))
            }
        },
        actions = {
            IconButton(onClick = { notificationsViewModel.showMarkAllAsReadDialog.value = true }) {
                // The click only sets the flag to true. Nothing in this bar sets it back to false.
                Icon(Icons.Filled.MarkEmailRead, stringResource(R.string.str_mark_all_as_read))
            }
            IconButton(onClick = { notificationsViewModel.showDeleteAllDialog.value = true }) {
                // A second tap while the dialog is showing sets the same flag again and has no
                // further effect.
                Icon(Icons.Filled.Delete, stringResource(R.string.str_delete_all))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LocalColors.current.barContainer,
            titleContentColor = LocalColors.current.barContent,
            navigationIconContentColor = LocalColors.current.barContent,
            actionIconContentColor = LocalColors.current.barContent,
        ),
    )
}

/*
 * Draws a Material 3 top bar with a back button and two action buttons whose clicks only set flags
 * on the notifications view model. The back button first tells the bottom-navigation view model
 * about the navigation, then pops the navigation back stack. Both view models are read from
 * composition locals, so this bar must be composed under providers for localBottomNavViewModel and
 * localNotificationsViewModel. All colors come from LocalColors, except the scrolled container,
 * which stays transparent.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.PreferencesNotificationsTopAppBarComposables.topBarNavigationIcon
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.PreferencesNotificationsTopAppBarComposables.topBarPrimaryAction
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.PreferencesNotificationsTopAppBarComposables.topBarSecondaryAction
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.PreferencesNotificationsTopAppBarComposables.topBarTitle
import com.eldetec.gg.allstar.localBottomNavViewModel
import com.eldetec.gg.allstar.localNotificationsViewModel

/**
 * Material 3's TopAppBar and TopAppBarDefaults are marked experimental, so this opt-in is required
 * to call them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferencesNotificationsTopAppBar(
    navController: NavController,
) {
    val bottomNavViewModel = localBottomNavViewModel.current
    val notificationsViewModel = localNotificationsViewModel.current

    // The value is copied once, because remember keeps the first result across recompositions, so
    // later changes to notificationsViewModel.isMontageClaimed do not update this state.
    val isMontageClaimed = remember { mutableStateOf(notificationsViewModel.isMontageClaimed.value) }

    TopAppBar(
        title = topBarTitle,
        modifier = Modifier
            .background(LocalColors.current.barBackground),
        navigationIcon = {
            IconButton(
                onClick = {
                    bottomNavViewModel.onNavigateBack()
                    navController.popBackStack()
                },
                content = topBarNavigationIcon,
            )
        },
        actions = {
            Row {
                // Sets isRefreshing to true and does nothing else; this bar never sets it back to
                // false.
                IconButton(
                    onClick = {
                        notificationsViewModel.isRefreshing.value = true
                    },
                    content = topBarPrimaryAction,
                )
                // Uses the same pattern for isMarking, which is raised here and never reset here.
                IconButton(
                    onClick = {
                        notificationsViewModel.isMarking.value = true
                    },
                    content = topBarSecondaryAction,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LocalColors.current.barContainer,
            scrolledContainerColor = Color.Transparent,
            titleContentColor = LocalColors.current.barContent,
            navigationIconContentColor = LocalColors.current.barContent,
            actionIconContentColor = LocalColors.current.barContent,
        ),
    )
}

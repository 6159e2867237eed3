/*
 * Draws one navigation bar item per entry in items and marks as selected the one whose route
 * equals the route of the current back stack entry. Tapping an item navigates to its route with
 * pop up to the start destination, single top and state restore, so moving between tabs keeps each
 * tab's saved stack. The first tap on the "Home" item also sets cpvm.checkForUpdatesCheck and runs
 * checkForUpdates.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
internal fun RowScope.BottomNavigationBarContent(
    navController: NavController,
    items: List<BottomNavItem>,
    cpvm: ClipsPagerViewModel,
    context: Context,
) {
    // Reading the back stack as state makes this recompose whenever navigation changes; with no
    // entry the route is null and no item is selected.
    val currentButton = navController.currentBackStackEntryAsState().value?.destination?.route
    items.forEach { item ->
        NavigationBarItem(
            selected = currentButton == item.route,
            onClick = {
                navController.navigate(item.route) {
                    // Popping to the start destination keeps the back stack from growing with
                    // every tab tap, and saveState lets the popped tab come back as it was.
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                    // The flag is set before the call, so the update check runs once and is
                    // skipped on later Home taps while the flag stays true.
                    if (!cpvm.checkForUpdatesCheck && item.route == "Home") {
                        cpvm.checkForUpdatesCheck = true
                        cpvm.checkForUpdates(context)
                    }
                }
            },
            icon = {
                BottomNavigationBarItemIcon(item, cpvm)
            },
            label = {
                BottomNavigationBarItemLabel(item)
            },
            alwaysShowLabel = true,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = LocalColors.current.navigationItemSelected,
                selectedTextColor = LocalColors.current.navigationItemSelected,
                indicatorColor = Color.Transparent,
                unselectedIconColor = Color(0x708FA9AF),
                unselectedTextColor = Color(0x708FA9AF),
                disabledIconColor = Color(0x708FA9AF),
                disabledTextColor = Color(0x708FA9AF),
            )
        )
    }
}

/*
 * Hides the bottom navigation bar while the pager view model reports takeover promos, and
 * otherwise draws it through the activity with the shared navigation controller.
 */
package com.eldetec.gg.allstar

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

class AppScreensContent(private val cpvm: ClipsPagerViewModel, private val activity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
            // The check is a read of the view model's flag each time this content is composed.
            if (!cpvm.hasTakeoverPromos.value) {
                activity.BottomNavigationBar(navController)
            }
    }
}

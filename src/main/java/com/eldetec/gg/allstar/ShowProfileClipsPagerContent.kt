package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.user.UserObject
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.showProfileClipsPager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlin.collections.s_2
import kotlin.collections.t_2

class ShowProfileClipsPagerContent(
    private val clipsPagerViewModel: ClipsPagerViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Falls back to an empty UserObject when pendingClipIds is empty.
        var userObject = UserObject()
        if (clipsPagerViewModel.pendingClipIds.isNotEmpty())
            // The !! throws if t_2.S returns null for a non-empty collection.
            userObject = t_2.S(clipsPagerViewModel.pendingClipIds)!!

        // On logout the user clips are cleared before s_2.z runs on pendingClipIds, and only then
        // is navController.m called.
        navController.showProfileClipsPager(
            userObject = userObject,
            false,
            onLogout = {
                clipsPagerViewModel.clearUserClips()
                s_2.z(clipsPagerViewModel.pendingClipIds)
                navController.m()
            }
        )
    }

}

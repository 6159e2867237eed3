package com.eldetec.gg.allstar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.user.UserObject
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.ShowProfileClipsPager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

class ShowProfileClipsPagerContent(
    private val clipsPagerViewModel: ClipsPagerViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Falls back to an empty UserObject when profileUsers is empty; otherwise the profile
        // opened last.
        var userObject = UserObject()
        if (clipsPagerViewModel.profileUsers.isNotEmpty())
            userObject = clipsPagerViewModel.profileUsers.last()

        // On back the user clips are cleared before the profile is taken off profileUsers, and
        // only then is the back stack popped.
        ShowProfileClipsPager(
            navController,
            userObject = userObject,
            false,
            backAction = {
                clipsPagerViewModel.clearUserClips()
                if (clipsPagerViewModel.profileUsers.isNotEmpty())
                    clipsPagerViewModel.profileUsers.removeLast()
                navController.popBackStack()
            }
        )
    }

}

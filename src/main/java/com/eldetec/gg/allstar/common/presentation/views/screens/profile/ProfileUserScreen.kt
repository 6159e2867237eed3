package com.eldetec.gg.allstar.common.presentation.views.screens.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.user.UserObject
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

/**
 * Another user's profile opened on its own (route profileUserScreen/{type}): "followUser" shows the
 * user last added to profileUsers, any other type the pendingClip (a tapped rising star). Nothing
 * is drawn without a type. Following while signed out goes to the Profile tab's sign-in.
 */
@Composable
fun ProfileUserScreen(
    myNewClipsPagerViewModel: ClipsPagerViewModel,
    navController: NavController,
    type: String?
) {
    // Returns before anything is drawn or tracked.
    if (type == null) return
    val context = LocalContext.current
    // "followUser" takes the user last added to profileUsers, and any other type takes
    // pendingClip. When that is null, a blank UserObject is shown.
    val targetUser = when (type) {
        "followUser" -> myNewClipsPagerViewModel.profileUsers.lastOrNull()
        else -> myNewClipsPagerViewModel.pendingClip
    }
    ProfileScreen(
        navController = navController,
        userObject = targetUser ?: UserObject(),
        backAction = { navController.popBackStack() },
        onLoginClick = { navController.navigate("profile") }
    )
    // Keyed on Unit, so the screen is tracked once each time it enters composition.
    LaunchedEffect(Unit) {
        AnalyticsTracker.getInstance(context).trackScreen("Profile User Screen")
    }
}

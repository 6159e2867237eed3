/*
 * Preview of the full screen on the first tab, with no controller and empty ids.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.followers

import androidx.compose.runtime.Composable

@Composable
fun FollowersFollowingScreenPreview() {
    FollowersFollowingScreen(
        controller = null,
        tabToShow = 0,
        userId = "",
        username = ""
    )
}

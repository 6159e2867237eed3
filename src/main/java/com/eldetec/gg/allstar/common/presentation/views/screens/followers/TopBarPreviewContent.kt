/*
 * Preview of the top bar with a placeholder name and a null controller.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.followers

import androidx.compose.runtime.Composable

@Composable
fun TopBarPreview() {
    TopBar(
        username = "UserName",
        controller = null
    )
}

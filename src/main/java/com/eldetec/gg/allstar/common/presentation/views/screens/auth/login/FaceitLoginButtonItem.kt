/*
 * Builds the lazy-list item for the Faceit sign-in button, which sets the caller's MutableState to
 * true through SetLoginToFaceitTrue when pressed. Unlike the Discord, Steam and email buttons, its
 * label is a fixed English literal rather than a string resource.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.PrimaryButton
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * The click handler is remembered once for this item, so passing a different loginToFaceit later
 * still leaves it writing to the first one.
 */
internal fun FaceitLoginButtonItem(loginToFaceit: MutableState<Boolean>):
    @Composable LazyItemScope.() -> Unit = {
    PrimaryButton(
        modifier = Modifier.padding(bottom = 20.dp),
        imageVector = ImageVector.vectorResource(id = R.drawable.faceit_icon),
        buttonText = "Log in with Faceit",
        onClick = remember { SetLoginToFaceitTrue(loginToFaceit) },
        enable = true,
        backgroundColor = LocalColors.current.faceitButtonColor,
        fontColor = LocalColors.current.textColor
    )
}

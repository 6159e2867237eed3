/*
 * Draws the password visibility icon in the theme's secondary text color, with a content
 * description that names what a click will do.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

internal fun PasswordVisibilityIcon(
  image: ImageVector,
  passwordVisible: MutableState<Boolean>
): @Composable () -> Unit = {
  val contentDescription = if (passwordVisible.value) {
    // The text is shown, so a click would hide it.
    stringResource(R.string.hidePassword)
  } else {
    stringResource(R.string.showPassword)
  }
  Icon(image, contentDescription, tint = LocalColors.current.secondaryTextColor)
}

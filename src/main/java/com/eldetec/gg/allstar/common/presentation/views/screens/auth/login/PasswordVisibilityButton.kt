package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Trailing button of the password field; the icon reflects the current visibility state and
 * clicking toggles it.
 */
internal fun PasswordVisibilityButton(passwordVisible: MutableState<Boolean>): @Composable () -> Unit = {
  val image = when {
    passwordVisible.value -> Icons.Filled.Visibility
    else -> Icons.Filled.VisibilityOff
  }
  // The click handler is recreated only when the visibility state object changes, so a new
  // state holder gets a fresh toggle bound to it.
  IconButton(
    onClick = remember(passwordVisible) { PasswordVisibilityToggle(passwordVisible) },
    content = PasswordVisibilityIcon(image, passwordVisible)
  )
}

/*
 * Builds the password field's label as a composable lambda: the password label text, followed by
 * the empty-field error text while showLoginEmptyPasswordError is true.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.eldetec.gg.allstar.R

internal fun PasswordErrorLabel(showLoginEmptyPasswordError: MutableState<Boolean>): @Composable () -> Unit = {
  val label = stringResource(R.string.passwordLabel)
  val errorSuffix = if (showLoginEmptyPasswordError.value) stringResource(R.string.errorEmptyField) else ""
  Text(label + errorSuffix)
}

/*
 * Builds the email field's label as a composable lambda: the email label text, with the
 * empty-field error text appended while showLoginEmptyEmailError is true.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.eldetec.gg.allstar.R

internal fun EmailErrorLabel(showLoginEmptyEmailError: MutableState<Boolean>): @Composable () -> Unit = {
  val label = stringResource(R.string.emailLabel)
  val errorSuffix = if (showLoginEmptyEmailError.value) stringResource(R.string.errorEmptyField) else ""
  Text(label + errorSuffix)
}

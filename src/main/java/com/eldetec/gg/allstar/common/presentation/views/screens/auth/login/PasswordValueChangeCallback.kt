/*
 * Handles each user edit of the password field: stores the new text, then clears both the
 * autofilled marker and the empty-password error flag.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class PasswordValueChangeCallback(
  private val password: MutableState<String>,
  private val showLoginEmptyPasswordError: MutableState<Boolean>,
  private val wasAutofilled: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

  override fun invoke(text: String) {
    password.value = text
    wasAutofilled.value = false
    showLoginEmptyPasswordError.value = false
  }
}

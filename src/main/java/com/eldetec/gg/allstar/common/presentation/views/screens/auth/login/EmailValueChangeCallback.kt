/*
 * Handles each user edit of the email field: stores the new text, then resets both the autofilled
 * marker and the empty-email error flag to false.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class EmailValueChangeCallback(
  private val email: MutableState<String>,
  private val showLoginEmptyEmailError: MutableState<Boolean>,
  private val wasAutofilled: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

  override fun invoke(text: String) {
    email.value = text
    wasAutofilled.value = false
    showLoginEmptyEmailError.value = false
  }
}

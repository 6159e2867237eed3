/*
 * Autofill handler for the password field that stores the filled text and sets wasAutofilled to
 * true, unlike a typed edit.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class PasswordAutofillCallback(
  private val password: MutableState<String>,
  private val wasAutofilled: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

  override fun invoke(text: String) {
    password.value = text
    wasAutofilled.value = true
  }
}

/*
 * Autofill handler that stores the filled email text and sets wasAutofilled to true, the opposite
 * of what typing does.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class EmailAutofillCallback(
  private val email: MutableState<String>,
  private val wasAutofilled: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

  override fun invoke(text: String) {
    email.value = text
    wasAutofilled.value = true
  }
}

/*
 * Click handler that flips passwordVisible, so two clicks return it to its starting value, for
 * example false to true to false.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class PasswordVisibilityToggle(private val passwordVisible: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {

  override fun invoke() {
    passwordVisible.value = !passwordVisible.value
  }
}

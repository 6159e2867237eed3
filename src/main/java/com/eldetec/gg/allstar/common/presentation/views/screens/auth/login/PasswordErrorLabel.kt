package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.g_2

import com.eldetec.gg.allstar.R

import kotlin.jvm.internal.Lambda

internal class PasswordErrorLabel(private val showLoginEmptyPasswordError: MutableState<Boolean>) : Lambda<Unit>(
  2
), Function2<Composer, Int, Unit> {

  /**
   * Renders the password label, appending the empty-field error text only while the error flag is
   * set.
   */
  override fun invoke(composer: Composer, t: Int) {
    if ((t and 0b1011) != 2 || !composer.skipping) {
      val label = g_2.c0(composer,
        R.string.passwordLabel)
      // The optional string lookup stays in its own group so slot positions match across both
      // branches.
      composer.startReplaceableGroup(-924750006)
      val errorSuffix = if (showLoginEmptyPasswordError.value) g_2.c0(composer,
        R.string.errorEmptyField) else ""
      composer.endReplaceableGroup()
      TextKt.b(
        label + errorSuffix, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 0, 0, 131070
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}

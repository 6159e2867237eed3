package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.g_2

import com.eldetec.gg.allstar.R

import kotlin.jvm.internal.Lambda

internal class EmailErrorLabel(private val showLoginEmptyEmailError: MutableState<Boolean>) : Lambda<Unit>(2),
  Function2<Composer, Int, Unit> {

  /**
   * Renders the field label, appending the empty-field error text only while the error flag is
   * set.
   */
  override fun invoke(composer: Composer, t: Int) {
    // Skips recomposition only when the changed bits say nothing relevant changed and the composer
    // allows skipping.
    if ((t and 0b1011) != 2 || !composer.skipping) {
      val label = g_2.c0(composer, R.string.emailLabel)
      // The conditional string lookup sits in its own replaceable group so the slot table stays
      // aligned whether or not the error text is read.
      composer.startReplaceableGroup(-924832633)
      val errorSuffix = if (showLoginEmptyEmailError.value) g_2.c0(
        composer,
        R.string.errorEmptyField
      ) else ""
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

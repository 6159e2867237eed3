package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.g_2

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors

import kotlin.jvm.internal.Lambda

internal class PasswordVisibilityIcon(
  private val image: ImageVector,
  private val passwordVisible: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  /**
   * Draws the visibility icon; its content description names the action a click would take, so a
   * visible password offers "hide".
   */
  override fun invoke(composer: Composer, t: Int) {
    if ((t and 0b1011) != 2 || !composer.skipping) {
      val image = this.image
      val contentDescription: String
      // Each branch has its own group key so switching between the two descriptions doesn't
      // disturb the remembered slots that follow.
      if (passwordVisible.value) {
        composer.startReplaceableGroup(1745011606)
        contentDescription = g_2.c0(composer,
          R.string.hidePassword)
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(1745013078)
        contentDescription = g_2.c0(composer, R.string.showPassword)
        composer.endReplaceableGroup()
      }
      IconKt.b(
        image,
        contentDescription,
        null,
        composer.consume(
          LocalColors
        ).secondaryTextColor,
        composer,
        0,
        4
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}

package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import icons.PasswordHiddenIcon
import icons.PasswordShownIcon

import kotlin.jvm.internal.Lambda

internal class PasswordVisibilityButton(private val passwordVisible: MutableState<Boolean>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  /**
   * Trailing button of the password field; the icon reflects the current visibility state and
   * clicking toggles it.
   */
  override fun invoke(composer: Composer, t: Int) {
    if ((t and 0b1011) != 2 || !composer.skipping) {
      val image = when {
        passwordVisible.value -> PasswordShownIcon.get()
        else -> PasswordHiddenIcon.get()
      }
      // The click handler is recreated only when the visibility state object changes
      composer.startReplaceableGroup(-924767301)
      // composer.changed compares against the value seen in the previous composition, so a new
      // state holder forces a fresh toggle bound to it.
      val stateChanged = composer.changed(passwordVisible)
      var onClick = composer.rememberedValue()
      if (stateChanged || onClick === Composer.Empty) {
        onClick = PasswordVisibilityToggle(
          passwordVisible
        )
        composer.updateRememberedValue(onClick)
      }
      composer.endReplaceableGroup()
      IconButtonKt.a(
        onClick as () -> Unit,
        null,
        false,
        null,
        null,
        androidx.compose.runtime.internal.a_2.b(
          composer,
          -1814661449,
          PasswordVisibilityIcon(
            image,
            passwordVisible
          )
        ),
        composer,
        196608,
        30
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}

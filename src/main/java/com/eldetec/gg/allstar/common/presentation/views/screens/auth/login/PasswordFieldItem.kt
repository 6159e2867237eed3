package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.input.E_2
import androidx.compose.ui.text.input.s_2
import androidx.navigation.g_2

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.utils.ModifierExtensions

import kotlin.jvm.internal.Lambda

import shapes.RoundedShapes

import v4.JsonHelper

/**
 * Lazy list item for the password field; it mirrors the email field but adds a visibility toggle
 * and masks input while hidden.
 */
internal class PasswordFieldItem(
  private val password: MutableState<String>,
  private val showLoginEmptyPasswordError: MutableState<Boolean>,
  private val wasAutofilled: MutableState<Boolean>,
  private val passwordVisible: MutableState<Boolean>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  @OptIn(ExperimentalComposeUiApi::class)
  override fun invoke(itemScope: LazyItemScope, composer: Composer, t: Int) {
    // Same skip rule as the email item, with the condition inverted: skip only when inputs are
    // unchanged and skipping is allowed.
    if ((t and 0b1010001) == 0b10000 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val autofillTypes = listOf(AutofillType.Password)
      // The autofill callback is remembered once for this item
      composer.startReplaceableGroup(-480813957)
      // Composer.Empty means nothing is stored yet; the autofill callback is created once and then
      // kept across recompositions.
      var onFill = composer.rememberedValue()
      if (onFill === Composer.Empty) {
        onFill = PasswordAutofillCallback(
          password,
          wasAutofilled
        )
        composer.updateRememberedValue(onFill)
      }
      composer.endReplaceableGroup()
      val modifier = ModifierExtensions.autofill(autofillTypes, onFill as (String) -> Unit).then(SizeKt.a)
      val value = this@PasswordFieldItem.password.value
      // A visible password shows plain text; otherwise the text is masked, so this choice tracks
      // the toggle state on every recomposition.
      val visualTransformation: E_2 = when {
        passwordVisible.value -> E_2.a_2.a
        else -> s_2(0)
      }
      // These keyboard options differ from the email field's in one argument, which selects
      // password-style input.
      val keyboardOptions = androidx.compose.foundation.text.j_2(false, 0, 7, 6, 19)
      val textStyle = TextStyle.a(
        composer.consume(LocalTextStyle), 0L, kotlin.random.c_2.t(16), null, null,
        JsonHelper.fontFamily(k_2.a(R.font.dosis,
          androidx.compose.ui.text.font.s_2.p,
          12)), 0L, null, 0, 0L, null, null,
        16777181
      )
      val shape = RoundedShapes.Yandex(6)
      val isError = showLoginEmptyPasswordError.value
      val primaryText = g_2.N(composer).primaryTextColor
      val secondaryText = g_2.N(composer).secondaryTextColor
      val errorText = g_2.N(composer).errorTextColor
      val secondaryText2 = g_2.N(composer).secondaryTextColor
      val secondaryText3 = g_2.N(composer).secondaryTextColor
      val secondaryText4 = g_2.N(composer).secondaryTextColor
      val cursor = g_2.N(composer).cursorColor
      val cursor2 = g_2.N(composer).cursorColor
      val accent = g_2.N(composer).accentColor
      val accent2 = g_2.N(composer).accentColor
      val accent3 = g_2.N(composer).accentColor
      val accent4 = g_2.N(composer).accentColor
      val secondaryText5 = g_2.N(composer).secondaryTextColor
      val colors = OutlinedTextFieldDefaults.d(
        primaryText, secondaryText, 0L, errorText, 0L, 0L, g_2.N(composer).containerColor,
        accent3, cursor, cursor2, 0L, accent2, secondaryText5, accent4, secondaryText2, secondaryText3, 0L, accent,
        secondaryText4, 0L, composer, 1916249324
      )
      composer.startReplaceableGroup(-480741178)
      // Typed changes clear the autofill mark and the empty-password error together through one
      // remembered callback.
      var onValueChange = composer.rememberedValue()
      if (onValueChange === Composer.Empty) {
        onValueChange = PasswordValueChangeCallback(
          password,
          showLoginEmptyPasswordError,
          wasAutofilled
        )
        composer.updateRememberedValue(onValueChange)
      }
      composer.endReplaceableGroup()
      // Unlike the email field, this passes false for the argument in the slot where the email
      // field passes true, and it adds the visibility button as the trailing content.
      OutlinedTextFieldKt.b(
        value, onValueChange as (String) -> Unit, modifier, true, false, textStyle,
        androidx.compose.runtime.internal.a_2.b(
          composer,
          -1464612713,
          PasswordErrorLabel(showLoginEmptyPasswordError)
        ),
        null, null,
        androidx.compose.runtime.internal.a_2.b(
          composer,
          1034178970,
          PasswordVisibilityButton(passwordVisible)
        ),
        null, null, null, isError,
        visualTransformation, keyboardOptions, null, false, 0, 0, null, shape, colors, composer, 806882352, 0, 0, 2039184
      )
    }
  }
}

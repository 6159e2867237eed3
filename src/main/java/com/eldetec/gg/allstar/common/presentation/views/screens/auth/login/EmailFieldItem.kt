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
import androidx.compose.ui.text.font.s_2
import androidx.navigation.g_2

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.utils.ModifierExtensions

import kotlin.jvm.internal.Lambda

import shapes.RoundedShapes

import v4.JsonHelper

/**
 * Lazy list item that draws the email text field, wiring autofill, typing, error label and theme
 * colors to the shared state holders.
 */
internal class EmailFieldItem(
  private val email: MutableState<String>,
  private val showLoginEmptyEmailError: MutableState<Boolean>,
  private val wasAutofilled: MutableState<Boolean>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  @OptIn(ExperimentalComposeUiApi::class)
  override fun invoke(itemScope: LazyItemScope, composer: Composer, t: Int) {
    // This item is skipped only when the changed bits mark its inputs as unchanged and the
    // composer allows skipping; otherwise the whole field is rebuilt.
    if ((t and 0b1010001) != 0b10000 || !composer.skipping) {
      val autofillTypes = listOf(AutofillType.EmailAddress)
      // The autofill callback is remembered once for this item
      composer.startReplaceableGroup(-480878920)
      // Composer.Empty means nothing is stored yet; the callback is then created once and reused,
      // so later recompositions keep the same instance.
      var onFill = composer.rememberedValue()
      if (onFill === Composer.Empty) {
        onFill = EmailAutofillCallback(
          email,
          wasAutofilled
        )
        composer.updateRememberedValue(onFill)
      }
      composer.endReplaceableGroup()
      // Autofill fills through the remembered callback, which also sets the autofilled flag,
      // unlike manual typing.
      val modifier = ModifierExtensions.autofill(autofillTypes, onFill as (String) -> Unit).then(SizeKt.a)
      val value = email.value
      val textStyle = TextStyle.a(
        composer.consume(LocalTextStyle), 0L, kotlin.random.c_2.t(16), null, null,
        JsonHelper.fontFamily(k_2.a(R.font.dosis, s_2.p, 12)), 0L, null, 0, 0L, null, null, 16777181
      )
      val keyboardOptions = androidx.compose.foundation.text.j_2(false, 0, 6, 6, 19)
      val shape = RoundedShapes.Yandex(6)
      // Error styling follows the same flag that the label uses, so outline and label text switch
      // together.
      val isError = showLoginEmptyEmailError.value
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
      // Nearly every slot reuses one of four theme colors; slots given 0L keep their defaults.
      val colors = OutlinedTextFieldDefaults.d(
        primaryText, secondaryText, 0L, errorText, 0L, 0L, g_2.N(composer).containerColor,
        accent3, cursor, cursor2, 0L, accent2, secondaryText5, accent4, secondaryText2, secondaryText3, 0L, accent,
        secondaryText4, 0L, composer, 1916249324
      )
      composer.startReplaceableGroup(-480874286)
      // Remembered the same way as the autofill callback, with a separate group key so the two
      // slots don't collide.
      var onValueChange = composer.rememberedValue()
      if (onValueChange === Composer.Empty) {
        onValueChange = EmailValueChangeCallback(
          email,
          showLoginEmptyEmailError,
          wasAutofilled
        )
        composer.updateRememberedValue(onValueChange)
      }
      composer.endReplaceableGroup()
      OutlinedTextFieldKt.b(
        value, onValueChange as (String) -> Unit, modifier, true, false, textStyle,
        androidx.compose.runtime.internal.a_2.b(
          composer,
          537698616,
          EmailErrorLabel(showLoginEmptyEmailError)
        ),
        null, null, null, null, null, null, isError, null, keyboardOptions, null, true, 0, 0, null, shape, colors,
        composer, 1575984, 12582912, 0, 1925008
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}

/*
 * Builds the email row of a lazy list as a composable item lambda wrapped around an outlined text
 * field. The caller owns the three state holders and shares them with the callbacks. Typing goes
 * through EmailValueChangeCallback, which clears the error flag and wasAutofilled. An autofill
 * fill goes through EmailAutofillCallback, which sets wasAutofilled. Reading
 * showLoginEmptyEmailError.value inside the lambda makes the item recompose when the flag changes,
 * so the error styling and the label suffix switch together.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.autofill

/**
 * Both callbacks are remembered without keys, so they stay bound to the holders passed on first
 * composition, and the same holders must be passed on every recomposition. This item only clears
 * the error flag on each edit and never sets it. For example, with the flag true, the label joins
 * both resources and the border uses accentColor; the first keystroke sets the flag false, and
 * both revert. ImeAction.Next asks the keyboard for a next action instead of done.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun EmailFieldItem(
  email: MutableState<String>,
  showLoginEmptyEmailError: MutableState<Boolean>,
  wasAutofilled: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
  val autofillTypes = listOf(AutofillType.EmailAddress)
  // The autofill callback is remembered once for this item, so later recompositions keep the
  // same instance.
  val onFill = remember { EmailAutofillCallback(email, wasAutofilled) }
  val modifier = autofill(autofillTypes, onFill).then(Modifier.fillMaxWidth())
  val isError = showLoginEmptyEmailError.value
  val colors = LocalColors.current
  OutlinedTextField(
    value = email.value,
    // Remembered the same way as the autofill callback.
    onValueChange = remember { EmailValueChangeCallback(email, showLoginEmptyEmailError, wasAutofilled) },
    modifier = modifier,
    enabled = true,
    readOnly = false,
    textStyle = LocalTextStyle.current.copy(
      fontSize = 16.sp,
      fontFamily = FontFamily(Font(R.font.dosis, FontWeight.Normal))
    ),
    label = EmailErrorLabel(showLoginEmptyEmailError),
    isError = isError,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
    singleLine = true,
    shape = RoundedCornerShape(6),
    // Nearly every slot reuses one of four theme colors; the others keep their defaults.
    colors = OutlinedTextFieldDefaults.colors(
      focusedTextColor = colors.primaryTextColor,
      unfocusedTextColor = colors.secondaryTextColor,
      errorTextColor = colors.errorTextColor,
      focusedContainerColor = colors.containerColor,
      unfocusedContainerColor = colors.containerColor,
      cursorColor = colors.cursorColor,
      errorCursorColor = colors.cursorColor,
      focusedBorderColor = colors.accentColor,
      unfocusedBorderColor = colors.secondaryTextColor,
      errorBorderColor = colors.accentColor,
      focusedLabelColor = colors.accentColor,
      unfocusedLabelColor = colors.secondaryTextColor,
      errorLabelColor = colors.accentColor,
    )
  )
}

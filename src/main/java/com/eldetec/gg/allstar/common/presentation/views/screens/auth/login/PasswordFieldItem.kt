/*
 * Builds the password row of a lazy list as a composable item lambda wrapped around an outlined
 * text field, in the same shape as the email item. The callbacks share caller-owned state. Edits
 * go through PasswordValueChangeCallback, which clears the error flag and wasAutofilled. An
 * autofill fill goes through PasswordAutofillCallback, which sets wasAutofilled. passwordVisible
 * is read here to pick the text masking, and the trailing PasswordVisibilityButton flips it, so
 * each click recomposes the item with the other masking and icon.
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.autofill

/**
 * The callbacks are remembered without keys and stay bound to the holders passed first, so the
 * same holders must be passed each time. The error flag is only cleared here, never set. For
 * example, with passwordVisible false the text is drawn masked; one click sets it true, and the
 * next recomposition shows the plain text.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun PasswordFieldItem(
  password: MutableState<String>,
  showLoginEmptyPasswordError: MutableState<Boolean>,
  wasAutofilled: MutableState<Boolean>,
  passwordVisible: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
  val autofillTypes = listOf(AutofillType.Password)
  // The autofill callback is remembered once for this item and then kept across
  // recompositions.
  val onFill = remember { PasswordAutofillCallback(password, wasAutofilled) }
  val modifier = autofill(autofillTypes, onFill).then(Modifier.fillMaxWidth())
  val visualTransformation = when {
    // While the password is hidden, each recomposition creates a new PasswordVisualTransformation.
    // The masking changes only what is drawn; password.value always holds the real typed or
    // autofilled text.
    passwordVisible.value -> VisualTransformation.None
    else -> PasswordVisualTransformation()
  }
  val isError = showLoginEmptyPasswordError.value
  val colors = LocalColors.current
  // Unlike the email field, this is not single-line, and it adds the visibility button as the
  // trailing content.
  OutlinedTextField(
    value = password.value,
    onValueChange = remember { PasswordValueChangeCallback(password, showLoginEmptyPasswordError, wasAutofilled) },
    modifier = modifier,
    enabled = true,
    readOnly = false,
    textStyle = LocalTextStyle.current.copy(
      fontSize = 16.sp,
      fontFamily = FontFamily(Font(R.font.dosis, FontWeight.Normal))
    ),
    label = PasswordErrorLabel(showLoginEmptyPasswordError),
    trailingIcon = PasswordVisibilityButton(passwordVisible),
    isError = isError,
    visualTransformation = visualTransformation,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
    singleLine = false,
    shape = RoundedCornerShape(6),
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

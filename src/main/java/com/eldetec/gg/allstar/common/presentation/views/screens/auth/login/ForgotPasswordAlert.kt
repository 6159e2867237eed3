/*
 * Shows a password-reset dialog: the user edits an email address, and the send button passes it to
 * the login view model as a `SendForgotPasswordEmail` event. Along with the email, the event
 * carries the context and the `showConfirmation` and `errorMessage` state holders, so the result
 * comes back by writing to them rather than as a return value. When `showConfirmation` becomes
 * true, the title and body switch to the thank-you strings and the input, error and send button
 * disappear. The close link and the send button's else branch only write false to `showDialog`;
 * the dialog never reads that flag, so the caller decides whether it stays on screen.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.PrimaryButton
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.common.showMessage
import com.eldetec.gg.allstar.common.theme.LocalColors

/**
 * Preview with an empty email, so the send button starts disabled.
 */
@Preview
@Composable
private fun ForgotPasswordAlertPreview() {
    // Held in plain `remember` state because the dialog only writes to this flag and the preview
    // never reacts to it.
    val showDialog = remember { mutableStateOf(true) }
    ForgotPasswordAlert("", showDialog)
}


@Composable
fun ForgotPasswordAlert(
    email: String,
    showDialog: MutableState<Boolean>,
    vm: LoginViewModel = hiltViewModel()
) {
    // Captured outside the click lambda because composition locals can only be read during
    // composition; the event receives it later.
    val context = LocalContext.current
    // Read once here so the `drawBehind` lambda, which runs in the draw phase, can use the colour
    // without reading a composition local.
    val colorEnvy = LocalColors.current.envy
    // Starts enabled only when the initial email is non-empty, then follows each edit. Whitespace
    // counts as content: typing two spaces enables the button, and after `trim()` the event
    // receives an empty string.
    val enableButton = rememberSaveable { mutableStateOf(email.isNotEmpty()) }
    // Local copy so typing does not touch the caller's string. It is seeded once because
    // `remember` has no key, so a later change to the `email` argument is not picked up.
    val emailTemp = remember { mutableStateOf(email) }
    // `rememberSaveable` keeps the thank-you state across activity recreation.
    val showConfirmation = rememberSaveable { mutableStateOf(false) }
    // An empty string means no error is shown. Plain `remember` means an error set by the event is
    // lost on recreation, unlike `showConfirmation`.
    var errorMessage = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The `Unit` key runs this effect once, so the keyboard is hidden whenever the dialog leaves
    // composition, whether through close or through the caller.
    DisposableEffect(Unit) {
        onDispose {
            // Null when no keyboard controller is available, in which case nothing happens.
            keyboardController?.hide()
        }
    }

    // `onDismissRequest` is empty, so outside taps and back presses do nothing; the title and
    // confirm slots are empty too, so all content lives in the `text` slot. `textContentColor` is
    // transparent, so every `Text` here sets its own colour.
    AlertDialog(
        onDismissRequest = { },
        title = {
        },
        confirmButton = {

        },
        containerColor = LocalColors.current.accent.value,
        modifier = Modifier
            .width(350.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp)),
        textContentColor = Color.Transparent,
        text = {

            Column {
                // Title
                Text(
                    text = if (!showConfirmation.value) stringResource(R.string.forgot_password_title)
                    else stringResource(R.string.thank_you_title),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    fontFamily = FontFamily(Font(2131296258)),
                    fontSize = 22.sp,
                    color = LocalColors.current.onPrimary,
                    textAlign = TextAlign.Center
                )

                // Subtitle
                Text(
                    text =
                        if (!showConfirmation.value) stringResource(R.string.forgot_password_body)
                        else stringResource(R.string.thank_you_body),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    fontFamily = FontFamily(Font(2131296269, FontWeight.SemiBold)),
                    fontSize = 14.sp,
                    color = LocalColors.current.onBackground,
                )

                // Input, error and send button are composed only before confirmation; afterwards
                // only the title, body and close link remain.
                if(!showConfirmation.value) {
                    // Input Title
                    Text(
                        text = stringResource(R.string.email_input_title),
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth(),
                        fontFamily = FontFamily(Font(2131296269, FontWeight.SemiBold)),
                        fontSize = 14.sp,
                        color = LocalColors.current.onPrimary
                    )

                    // Custom Input
                    OutlinedTextField(
                        value = emailTemp.value,
                        onValueChange = { value->
                            enableButton.value = value.isNotEmpty()
                            emailTemp.value = value
                        },
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .height(62.dp)
                            .fillMaxWidth(),
                        enabled = true,
                        textStyle = LocalTextStyle.current.copy(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296269, FontWeight.SemiBold))
                        ),
                        shape = RoundedCornerShape(6.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = LocalColors.current.onPrimary,
                            unfocusedTextColor = LocalColors.current.onBackground,
                            focusedContainerColor = LocalColors.current.base,
                            focusedBorderColor = LocalColors.current.border,
                            unfocusedBorderColor = LocalColors.current.border,
                            cursorColor = LocalColors.current.envy
                        )
                    )

                    // The event handler may fill `errorMessage`; writing it triggers recomposition
                    // and shows the message above the button.
                    if (errorMessage.value.isNotEmpty()) {
                        // Bottom padding matches the text field's bottom padding so the button
                        // stays evenly spaced.
                        showMessage(
                            modifier = Modifier
                                .padding(bottom = 20.dp),
                            message = errorMessage.value
                        )
                    }


                    // Enabled state comes from `enableButton`, which `onValueChange` updates on
                    // every keystroke.
                    PrimaryButton(
                        imageVector = null,
                        buttonText = stringResource(R.string.send_button_title),
                        onClick = {
                            if (!showConfirmation.value) {
                                // The keyboard is hidden before the request so it does not cover
                                // the error or confirmation text that may follow.
                                keyboardController?.hide()
                                // The email is trimmed only here, so the field still shows the
                                // untrimmed text.
                                vm.handleEvent(
                                    LoginViewModel.LoginEvent.SendForgotPasswordEmail(emailTemp.value.trim(), context, showConfirmation, errorMessage)
                                )
                            }
                            else {
                                showDialog.value = false
                            }
                        },
                        enable = enableButton.value,
                        backgroundColor = LocalColors.current.envy,
                        fontColor = LocalColors.current.onPrimary
                    )
                }
                // Hyperlink
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                )
                {
                    // Label text placed before the close link, centred together with it by the
                    // row's `Arrangement.Center`.
                    Text(
                        text = stringResource(R.string.none),
                        fontFamily = FontFamily(Font(2131296269, FontWeight.SemiBold)),
                        fontSize = 14.sp,
                        color = LocalColors.current.onPrimary
                    )
                    // Fixed 5 dp gap between the label and the close link.
                    Spacer(modifier = Modifier.width(5.dp))

                    // The underline is drawn 3 pixels above the bottom edge with a 3-pixel stroke.
                    // These are raw pixels, not dp, so the line gets thinner relative to the text
                    // on denser screens. Clicking only writes false to `showDialog`.
                    Text(
                        text = stringResource(R.string.close_button_title),
                        modifier = Modifier
                            .drawBehind {
                                // Underline drawn just above the bottom edge
                                this.drawLine(
                                    color = colorEnvy,
                                    start = Offset(0f, this.size.height - 3f),
                                    end = Offset(this.size.width, this.size.height - 3f),
                                    strokeWidth = 3f
                                )
                            }
                            .clickable { showDialog.value = false },
                        fontFamily = FontFamily(Font(2131296269, FontWeight.SemiBold)),
                        fontSize = 14.sp,
                        color = LocalColors.current.envy
                    )
                }
            }
        }
    )
}

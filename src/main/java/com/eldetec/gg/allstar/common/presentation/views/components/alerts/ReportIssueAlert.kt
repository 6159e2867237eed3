/*
 * Shows a modal dialog where the user types feedback and submits it. The caller owns three pieces
 * of state: the typed text, whether this dialog is visible, and whether the "done" confirmation
 * should appear next. Submitting passes the text to reportUserError, then hides this dialog and
 * raises the done flag. Dismissing only hides the dialog. The typed text is never cleared here, so
 * it is still there if the dialog is opened again.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.reportUserError

/**
 * The caller must create and keep all three MutableState values, because this composable only
 * reads and writes them. fromException picks which heading string is sent with the report; it
 * defaults to the general report heading.
 */
@Composable
fun ReportIssueAlert(
    reportIssueText: MutableState<String>,
    showReportIssue: MutableState<Boolean>,
    showSubmitFeedbackDone: MutableState<Boolean>,
    fromException: Boolean = false,
) {
    // This is read once per composition so the non-composable lambdas below can resolve strings
    // and report the issue.
    val context = LocalContext.current

    // remember keeps the same FocusRequester across recompositions, so the instance that is
    // focused is the one attached to the text field.
    val focusRequester = remember { FocusRequester() }

    // The key Unit never changes, so the effect runs once each time the dialog enters composition
    // and not on every keystroke. The cursor starts in the text field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Tapping outside or pressing back goes through onDismissRequest and only hides the dialog,
    // with nothing reported. Only the confirm button submits.
    AlertDialog(
        modifier =
        Modifier
            .fillMaxWidth()
            .semantics {
                // The semantics block is not @Composable, so stringResource cannot be used here.
                // The string is resolved through context.resources instead. The same holds for
                // every semantics block below.
                contentDescription = context.resources.getString(R.string.report_issue_alert_string)
            }
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(12.dp),
                clip = true,
                ambientColor = LocalColors.current.dialogBackground,
                spotColor = LocalColors.current.dialogBackground,
            ),
        containerColor = LocalColors.current.dialogBackground,
        onDismissRequest = {
            showReportIssue.value = false
        },
        confirmButton = {
            TextButton(
                modifier =
                Modifier
                    .semantics {
                        contentDescription = context.resources.getString(R.string.close)
                    }
                    .padding(end = 16.dp, bottom = 16.dp),
                onClick = {
                    if (fromException) {
                        // When opened from an exception, the submit_error string is the receiver,
                        // with the typed text as the argument.
                        context.getString(R.string.submit_error).reportUserError(reportIssueText.value)
                    } else {
                        // Otherwise report_issue_text is the receiver. No check is made on the
                        // text, so an empty field is submitted as is. After either branch, this
                        // dialog is hidden before the done flag is set, so the caller can swap one
                        // dialog for the other.
                        context.getString(R.string.report_issue_text)
                            .reportUserError(reportIssueText.value)
                    }
                    showReportIssue.value = false
                    showSubmitFeedbackDone.value = true
                },
                shape = RoundedCornerShape(8.dp),
                colors =
                ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = LocalColors.current.accent.value,
                ),
            ) {
                // This is the button label. textAlign only has an effect if the Text is wider than
                // its content.
                Text(
                    text = stringResource(R.string.submit),
                    letterSpacing = 0.1.sp,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.your_font_family, FontWeight.Bold)),
                    textAlign = TextAlign.Right,
                    modifier =
                    Modifier
                        .semantics {
                            contentDescription = context.resources.getString(R.string.submit_string)
                        },
                )
            }
        },
        title = {
            LazyColumn {
                // The heading uses the larger 24sp medium weight, and its top padding of 20dp
                // separates it from the dialog edge.
                item {
                    Text(
                        text = stringResource(R.string.submit_feedback),
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.your_font_family, FontWeight.Medium)),
                        color = LocalColors.current.primaryText,
                        modifier =
                        Modifier
                            .semantics {
                                contentDescription = context.resources.getString(R.string.submit_feedback_string)
                            }
                            .padding(bottom = 12.dp, top = 20.dp),
                    )
                }
                // The explanatory paragraph adds 32dp of bottom padding, which spaces it from the
                // input field in the text slot.
                item {
                    Text(
                        text = stringResource(R.string.text_about_feedback),
                        modifier =
                        Modifier
                            .semantics {
                                contentDescription = context.resources.getString(R.string.text_about_feedback_string)
                            }
                            .padding(bottom = 32.dp),
                        fontFamily = FontFamily(Font(R.font.body_font_family, FontWeight.Medium)),
                        fontSize = 14.sp,
                        color = LocalColors.current.primaryText,
                    )
                }
            }
        },
        text = {
            LazyColumn {
                // Wrapping the field in a LazyColumn keeps the text slot scrollable if the dialog
                // is squeezed vertically.
                item {
                    // The field has a fixed height of 102dp, so long input scrolls inside it
                    // rather than growing the dialog. Every edit writes straight into the caller's
                    // reportIssueText, which is the value the submit button sends. The unfocused
                    // border is transparent, so the outline appears only while the field has
                    // focus. The text colour switches between the primary and secondary theme
                    // colours with focus.
                    OutlinedTextField(
                        value = reportIssueText.value,
                        onValueChange = { reportIssueText.value = it },
                        modifier =
                        Modifier
                            .semantics {
                                contentDescription = context.resources.getString(R.string.input_text_hint_string)
                            }
                            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                            .fillMaxWidth()
                            .height(102.dp)
                            .focusRequester(focusRequester),
                        textStyle =
                        LocalTextStyle.current.copy(
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.body_font_family, FontWeight.Medium)),
                        ),
                        shape = RoundedCornerShape(6.dp),
                        colors =
                        OutlinedTextFieldDefaults.colors(
                            focusedTextColor = LocalColors.current.primaryText,
                            unfocusedTextColor = LocalColors.current.secondaryText,
                            focusedBorderColor = LocalColors.current.focusedBorder,
                            unfocusedBorderColor = Color.Transparent,
                            disabledBorderColor = Color.Transparent,
                            cursorColor = LocalColors.current.accent.value,
                            focusedContainerColor = LocalColors.current.inputBackground,
                            unfocusedContainerColor = LocalColors.current.inputBackground,
                            disabledContainerColor = Color.Transparent,
                        ),
                    )
                }
            }
        },
    )
}

/*
 * Shows a dialog for reporting the current clip or its uploader, sends the chosen category and
 * message as a JSON POST, then shows a timed thank-you popup. ReportClipOrUserAlert reads and
 * writes shared state on the clips pager view model: isUserReport picks the wording,
 * selectedReportCategory and reportMessage hold the form, and showReportAlert and
 * showReportThankYou switch between the two views. Confirming hides the dialog, raises
 * showReportThankYou and starts the request on a background thread without waiting for it.
 * ShowReportThankYou renders its popup while that flag is true and clears the flag after a fixed
 * delay. Disposing the dialog hides the keyboard and resets the category and the user-report flag
 * before the next opening.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.Category
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import com.eldetec.gg.allstar.common.utils.conditional
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * Builds the report dialog from view model state on each composition; it has no parameters, so the
 * caller controls visibility through showReportAlert and must keep a current video in the pager,
 * because the analytics call below dereferences it with a non-null assertion.
 */
@Composable
fun ReportClipOrUserAlert() {
    val myNewClipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    // Read once per composition and captured by the confirm handler, so the reported user id comes
    // from the clip that was current when the dialog last recomposed.
    val currentVideo = myNewClipsPagerViewModel.currentVideo
    var clicked by rememberSaveable { mutableStateOf(false) }
    val shape = RoundedCornerShape(12)
    // These strings are both the radio keys and the category value sent in the request;
    // radioCategories[Category.X.ordinal] only returns the matching key if this list follows the
    // declaration order of the Category enum.
    val radioCategories = listOf("AVATAR", "CLIP_TITLE", "IMPERSONATION", "SPAM", "OTHER")
    // Each label is shown beside its radio button and, for every category except OTHER, is also
    // sent as the report message.
    val radioOptions = mapOf(
        radioCategories[Category.AVATAR.ordinal] to stringResource(2131886150),
        radioCategories[Category.CLIP_TITLE.ordinal] to stringResource(2131886149),
        radioCategories[Category.IMPERSONATION.ordinal] to stringResource(2131886148),
        radioCategories[Category.SPAM.ordinal] to stringResource(2131886152),
        radioCategories[Category.OTHER.ordinal] to stringResource(2131886151)
    )
    // The last category ("OTHER") is preselected
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(radioCategories[radioCategories.size - 1]) }

    // Shared by the LaunchedEffect below, the OTHER check and the message field, which is the only
    // node bound to it.
    val focusRequester = remember { FocusRequester() }

    // The wording is chosen on every composition, so changing isUserReport while the dialog is
    // open switches between the user and clip texts.
    var title = ""
    var description = ""
    if (myNewClipsPagerViewModel.isUserReport.value) {
        title = context.resources.getString(2131886592)
        description = context.resources.getString(2131886593)
    } else {
        title = context.resources.getString(2131886587)
        description = context.resources.getString(2131886588)
    }

    // The non-null assertion on currentVideo throws a NullPointerException if the pager has no
    // current video.
    AnalyticsTracker.getInstance(context)
        .logClipEvent("Android App - Watch Screen Kebab Report Tapped", currentVideo!!)

    // Keyed on clicked, so the effect runs on the first composition and again when clicked
    // changes; focus is only requested once the user has picked a category.
    LaunchedEffect(clicked) {
        if (clicked) {
            focusRequester.requestFocus()
        }
    }

    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so it is set up once; onDispose runs when the dialog leaves composition by
    // either dismissal or confirmation, resetting the fields that choose the wording and the
    // checked radio button.
    DisposableEffect(Unit) {
        onDispose {
            softwareKeyboardController?.hide()
            myNewClipsPagerViewModel.selectedReportCategory.value = ""
            myNewClipsPagerViewModel.isUserReport.value = false
        }
    }

    // If the selected option is "OTHER", request focus on the message field
    if (myNewClipsPagerViewModel.selectedReportCategory.value == radioCategories[Category.OTHER.ordinal]) {
        focusRequester.requestFocus()
    }

    // Dismissing with back or an outside tap closes the dialog and clears the category without
    // sending anything.
    AlertDialog(
        onDismissRequest = {
            myNewClipsPagerViewModel.showReportAlert.value = false
            softwareKeyboardController?.hide()
            myNewClipsPagerViewModel.selectedReportCategory.value = ""
        },
        confirmButton = {
            TextButton(
                onClick = {
                    myNewClipsPagerViewModel.showReportAlert.value = false
                    myNewClipsPagerViewModel.showReportThankYou.value = true
                    val reporting = AppConfig.cachedClient?.userId ?: ""
                    val reported = currentVideo?.clip?.user?.userId ?: ""
                    var message = myNewClipsPagerViewModel.reportMessage.value
                    if (selectedOption != "OTHER") {
                        // For any category but OTHER the typed text is replaced by the option's
                        // label, so selecting SPAM sends the SPAM label as the message; with OTHER
                        // the view model's reportMessage is sent as typed, which may be empty.
                        message = radioOptions[selectedOption] ?: ""
                    }
                    val category = selectedOption

                    val token = AppConfig.cachedToken
                    val client = NetworkUtils.client
                    val mediaType = "application/json".toMediaTypeOrNull()
                    val json = JSONObject()
                    json.put("reporting", reporting)
                    json.put("reported", reported)
                    json.put("message", message)
                    json.put("category", category)
                    json.put("status", "OPEN")
                    val body = json.toString().toRequestBody(mediaType)

                    val builder = Request.Builder()
                    builder.url(AppConfig.reportUrl)
                    builder.method("POST", body)
                    builder.addHeader("Authorization", "Bearer $token")
                    builder.addHeader("Content-Type", "application/json")
                    val request = builder.build()
                    Thread {
                        // The body carries the reporting and reported user ids, each falling back
                        // to an empty string when the cached client or the clip user is missing,
                        // plus message, category and status OPEN, with a bearer token from
                        // AppConfig.cachedToken. The call runs on a new thread because execute()
                        // blocks; the thank-you flag is already set, so it appears whatever the
                        // outcome.
                        try {
                            // Blocks this worker thread until a response arrives or an IOException
                            // is thrown; the response is not inspected.
                            client.newCall(request).execute()
                        } catch (e: IOException) {
                            // The report is sent on a best-effort basis; network errors are ignored.
                        }
                    }.start()

                    myNewClipsPagerViewModel.selectedReportCategory.value = ""
                    myNewClipsPagerViewModel.reportMessage.value = ""
                },
                modifier = Modifier
                    .semantics { contentDescription = context.resources.getString(2131886197) }
                    .padding(end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(8),
                colors = ButtonDefaults.textButtonColors(Color.Transparent, LocalColors.current.accent.value)
            ) {
                // Label of the confirm button; its own content description is set separately from
                // the button's.
                Text(
                    text = stringResource(2131886622),
                    modifier = Modifier.semantics {
                        contentDescription = context.resources.getString(2131886225)
                    },
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296267, FontWeight.SemiBold)),
                    letterSpacing = 0.1.sp,
                    textAlign = TextAlign.Right
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = context.resources.getString(2131886194) }
            .shadow(
                16.dp,
                shape,
                true,
                LocalColors.current.dialogBackground,
                LocalColors.current.dialogBackground
            ),
        title = {
            LazyColumn {
                // The title and description are lazy items, so long localized texts can scroll
                // within the dialog's title slot.
                item {
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { contentDescription = title }
                            .padding(top = 20.dp, bottom = 16.dp),
                        color = LocalColors.current.textPrimary,
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(2131296267, FontWeight.Normal)),
                        textAlign = TextAlign.Center
                    )
                }
                item {
                    Text(
                        text = description,
                        modifier = Modifier
                            .semantics { contentDescription = description }
                            .padding(bottom = 32.dp),
                        color = LocalColors.current.textPrimary,
                        style = LocalTypography.current.body
                    )
                }
            }
        },
        text = {
            LazyColumn(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // All five option rows sit in a single lazy item, so they are composed together
                // rather than one by one.
                item {
                    // Tapping a row or its radio button does the same three things: sets clicked,
                    // writes the option to the view model and mirrors it into selectedOption,
                    // which the confirm handler reads.
                    for (option in radioCategories) {
                        // The row reports itself as selected only after a click has happened and
                        // the view model category equals the local selectedOption.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(38.dp)
                                .semantics { contentDescription = "row - " + (radioOptions[option] ?: "") }
                                .selectable(
                                    selected = clicked &&
                                        myNewClipsPagerViewModel.selectedReportCategory.value == selectedOption,
                                    onClick = {
                                        clicked = true
                                        myNewClipsPagerViewModel.selectedReportCategory.value = option
                                        onOptionSelected(myNewClipsPagerViewModel.selectedReportCategory.value)
                                    }
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The checked state comes from the view model's
                            // selectedReportCategory, not from the local selectedOption.
                            RadioButton(
                                selected = option == myNewClipsPagerViewModel.selectedReportCategory.value,
                                onClick = {
                                    clicked = true
                                    myNewClipsPagerViewModel.selectedReportCategory.value = option
                                    onOptionSelected(myNewClipsPagerViewModel.selectedReportCategory.value)
                                },
                                modifier = Modifier.semantics {
                                    // The "radio - " and "row - " prefixes keep the button's
                                    // description apart from its row's, which would otherwise
                                    // share the same label text.
                                    contentDescription = "radio - " + (radioOptions[option] ?: "")
                                },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = LocalColors.current.accent.value,
                                    unselectedColor = LocalColors.current.secondary,
                                    disabledSelectedColor = LocalColors.current.disabled,
                                    disabledUnselectedColor = LocalColors.current.secondary.copy(alpha = 0.4f)
                                )
                            )
                            // Falls back to an empty label if an option has no entry in
                            // radioOptions.
                            Text(
                                text = radioOptions[option] ?: "",
                                modifier = Modifier.semantics { contentDescription = radioOptions[option] ?: "" },
                                color = LocalColors.current.textPrimary,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(2131296269, FontWeight.Normal))
                            )
                        }
                    }
                }
                // A separate lazy item after the options, so the field follows the last radio row.
                item {
                    // The message field is only shown (and enabled) for the "OTHER" category
                    val isOther = myNewClipsPagerViewModel.selectedReportCategory.value ==
                        radioCategories[Category.OTHER.ordinal]
                    // The field is kept in composition at zero height and disabled instead of
                    // being removed, so focusRequester stays bound to it; choosing OTHER grows it
                    // to 86dp with 16dp padding on the start, top and end and enables typing.
                    OutlinedTextField(
                        value = myNewClipsPagerViewModel.reportMessage.value,
                        onValueChange = { myNewClipsPagerViewModel.reportMessage.value = it },
                        modifier = Modifier
                            .semantics { contentDescription = context.resources.getString(2131886215) }
                            .conditional(isOther) { padding(start = 16.dp, top = 16.dp, end = 16.dp) }
                            .fillMaxWidth()
                            .height(if (isOther) 86.dp else 0.dp)
                            .focusRequester(focusRequester),
                        enabled = isOther,
                        textStyle = LocalTextStyle.current.copy(
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296269, FontWeight.Normal))
                        ),
                        shape = RoundedCornerShape(6),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = LocalColors.current.textPrimary,
                            unfocusedTextColor = LocalColors.current.textSecondary,
                            errorTextColor = LocalColors.current.error,
                            cursorColor = LocalColors.current.accent.value,
                            focusedBorderColor = LocalColors.current.highlight,
                            unfocusedBorderColor = LocalColors.current.outline.value,
                            disabledBorderColor = LocalColors.current.outline.value,
                            focusedLeadingIconColor = LocalColors.current.highlight,
                            unfocusedLeadingIconColor = LocalColors.current.textSecondary,
                            focusedTrailingIconColor = LocalColors.current.highlight,
                            unfocusedTrailingIconColor = LocalColors.current.textSecondary,
                            focusedLabelColor = LocalColors.current.highlight,
                            unfocusedLabelColor = LocalColors.current.textSecondary,
                            focusedPlaceholderColor = LocalColors.current.textSecondary,
                            unfocusedPlaceholderColor = LocalColors.current.textSecondary
                        )
                    )
                }
            }
        },
        containerColor = LocalColors.current.dialogBackground
    )
}

/**
 * Shows a popup while the given flag is true and sets the flag back to false after 4.5 seconds;
 * the caller passes the flag that the confirm button raises.
 */
@Composable
fun ShowReportThankYou(showReportThankYou: MutableState<Boolean>) {
    // Only read by the position provider, so the popup's vertical offset stays at 0 and it sits at
    // the top edge of the window.
    val anchorOffset = remember { mutableStateOf(IntOffset(0, 0)) }

    // Centers the popup horizontally in the window
    val popupPositionProvider = object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset {
            // Example: a 1080px-wide window and a 600px-wide popup give x = (1080 - 600) / 2 =
            // 240, and y comes from anchorOffset.
            return IntOffset((windowSize.width - popupContentSize.width) / 2, anchorOffset.value.y)
        }
    }

    // The effect and the popup exist only inside this branch, so clearing the flag removes both
    // from composition.
    if (showReportThankYou.value) {
        // Hide the message again after 4.5 seconds
        LaunchedEffect(Unit) {
            // Because the effect enters composition each time the flag turns true, every new
            // showing gets its own full 4.5-second delay, and leaving the branch cancels a pending
            // one.
            delay(4500L)
            showReportThankYou.value = false
        }
        AnimatedVisibility(visible = showReportThankYou.value) {
            // The custom provider ignores the anchor bounds, so the popup is placed relative to
            // the window rather than to this composable.
            Popup(popupPositionProvider = popupPositionProvider) {
                ReportThankYouMessage()
            }
        }
    }
}

/*
 * Shows a comments bottom sheet as a scrolling list: a pinned header with an optional reply banner
 * and the comment input row, then one row for each item in the view model's comments flow, then a
 * trailing spacer. Which comment is being answered lives in three string states owned here and
 * shared with every Comment row and with ReplyToHeader. A non-empty reply message shows the
 * banner, and clearing all three states leaves reply mode. The login alert appears when no auth
 * token is found at first composition, or whenever the shared showError flag is set.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.ErrorAlert
import com.eldetec.gg.allstar.common.presentation.views.components.expandableText.ExpandableText
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import com.eldetec.gg.allstar.common.utils.navigateToPage

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommentsSheet(
    controller: NavController, model: ClipsPagerViewModel = viewModel()
) {

    // Holds the input text owned by this sheet; the submit lambda below reads it but does not
    // reset it.
    val newComment = remember { mutableStateOf("") }
    val comments = model.comments.collectAsState()
    // These three states change together: Comment rows receive them, and both the banner's close
    // button and a submit reset all three to empty. With no reply active, createComment receives
    // an empty id.
    var replyToMessage = remember { mutableStateOf("") }
    var replyToUserName = remember { mutableStateOf("") }
    var replyToCommentId = remember { mutableStateOf("") }
    var showError = remember { mutableStateOf(false) }


    val context = LocalContext.current
    // Keyed on Unit, so the token check runs once each time the sheet enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {

        if (!hasAuthToken()){
            showError.value = true
        }
    }



    val colors = LocalColors.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .background(colors.surface.value)
    ) {
        LazyColumn(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The header stays pinned while comments scroll. Its own surface background keeps rows
            // that scroll under it from showing through.
            stickyHeader {
                Column(modifier = Modifier.background(LocalColors.current.surface.value)) {
                    // Only the message decides whether the banner shows. A reply with an empty
                    // message would send its id without showing a banner.
                    if (replyToMessage.value.isNotNullOrEmpty()) {
                        ReplyToHeader(
                            replyToUserName,
                            replyToMessage,
                            replyToCommentId
                        )
                    }
                    CreateCommentRow(newComment, {
                        // The state values are read when the click happens. Clearing afterwards
                        // means the next comment is top-level unless a reply is picked again.
                        model.createComment(
                            context,
                            newComment.value,
                            replyToCommentId.value
                        )
                        replyToMessage.value = ""
                        replyToUserName.value = ""
                        replyToCommentId.value = ""
                    })
                }
            }

            // Rows are built by index from the current list snapshot. Each row gets its index plus
            // the shared reply and error states.
            items(comments.value.size) { index ->
                Comment(
                    comments.value[index],
                    model = model,
                    index = index,
                    replyToMessage = replyToMessage,
                    replyToUserName = replyToUserName,
                    replyToCommentId = replyToCommentId,
                    showError = showError
                )
            }
            item { spacerItem() }
        }
    }

    // Confirming first sets activeBottomSheet to NONE and then navigates to the "profile" page.
    if (showError.value) {
        ErrorAlert(
            title = stringResource(R.string.error),
            message = stringResource(id = R.string.oops_something_went_wrong),
            confirmationText = stringResource(id = R.string.log_in),
            dismissText = stringResource(id = R.string.cancel),
            onConfirm = {
                model.activeBottomSheet.value = BottomSheets.NONE
                navigateToPage(controller, "profile")
            },
            containerColor = colors.error,
            showError = showError,
        )
    }
}

/**
 * Emits the "reply to" label with the user name, a close button and the quoted message, which is
 * collapsed to one line but can be expanded. Closing clears all three states, and the sheet then
 * hides this header because the message is empty. The label row and the message are emitted as
 * siblings, so the caller's Column stacks them.
 */
@Composable
fun ReplyToHeader(
    replyToUserName: MutableState<String>,
    replyToMessage: MutableState<String>,
    replyToCommentId: MutableState<String>,
) {
    val colors = LocalColors.current
    val typography = LocalTypography.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.reply_to, replyToUserName.value),
            color = colors.text,
            textAlign = TextAlign.Start,
            style = typography.labelSmall
        )
        // The fixed 24 by 24 dp box caps the icon button's size, so the row stays as tall as the
        // label.
        Box(modifier = Modifier.width(24.dp).height(24.dp)) {
            IconButton(
                onClick = {
                    replyToMessage.value = ""
                    replyToUserName.value = ""
                    replyToCommentId.value = ""
                }, modifier = Modifier.padding(2.dp)
            ) {
                headerIcon()
            }
        }
    }

    ExpandableText(
        text = replyToMessage.value,
        modifier = Modifier.padding(bottom = 16.dp),
        style = typography.labelLarge,
        collapsedMaxLine = 1
    )
}

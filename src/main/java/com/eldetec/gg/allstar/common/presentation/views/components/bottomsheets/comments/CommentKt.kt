/*
 * Renders one entry of the clip comment list: either a placeholder for a deleted comment or the
 * full comment with avatar, author, time, text and action row. Nesting depth drives a left indent.
 * Avatar taps, likes, deletes and reports go to ClipsPagerViewModel. Reply taps write the reply
 * target into three MutableStates owned by the caller, and every action sets the shared showError
 * flag when hasAuthToken fails. MoreMenu keeps its own expanded state and offers delete only when
 * the cached user id equals the comment's author id.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.avatarRow.Avatar
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments.buttons.LikeButton
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments.buttons.LikeButtonState
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.common.utils.navigateToPage
import app.clip.ClipComment

/**
 * index is passed to likeComment together with the comment id. The caller must own the reply
 * states and showError, because this composable only writes them and never resets them.
 */
@Composable
fun Comment(
    comment: ClipComment,
    model: ClipsPagerViewModel = viewModel(),
    index: Int,
    replyToMessage: MutableState<String>,
    replyToUserName: MutableState<String>,
    replyToCommentId: MutableState<String>,
    showError: MutableState<Boolean>
) {
    val context = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The text column is 80% of the screen width in dp. A 400dp screen gives a 320dp column,
    // whatever the indent.
    val contentWidth = screenWidth * 0.8f
    // Replies are indented by 24dp per nesting level
    val indentSpace = comment.commentIndentationDepth * 24
    // An empty string stands in for the user id when no cached client exists; only likeComment
    // receives it.
    val myUserId = AppConfig.cachedClient?.userId ?: ""

    // Deleted comments keep the same indent as live ones, so their place in a reply thread is
    // still visible.
    if (comment.isDeleted) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(indentSpace.dp))
            DeletedComment()
        }
    } else {
        Row(
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // A comment at depth 2 gets 2 * 24 = 48dp of leading space; depth 0 gets none.
            Spacer(modifier = Modifier.width(indentSpace.dp))
            Box(
                Modifier
                    .wrapContentSize()
                    .clickable {
                        // The author id is trimmed before comparing with the cached user id. A
                        // match opens the user's own profile page through the nav controller;
                        // otherwise the view model opens the author's profile using the author and
                        // comment ids.
                        if (AppConfig.cachedClient?.userId == comment.userId?.trim())
                            navigateToPage(model.navController, "profile")
                        else
                            model.goToUserProfileFromComment(
                                context, comment.userId, comment.id
                            )
                        // The sheet is closed after either branch so it does not stay open over
                        // the profile that was just opened.
                        model.activeBottomSheet.value = BottomSheets.NONE
                    }
            ) {
                // The avatar is fixed at 40x40dp, and only this box is clickable, not the name
                // text.
                Avatar(comment.avatar, DpSize(40.dp, 40.dp))
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.width(contentWidth.dp)) {
                Row(modifier = Modifier.padding(bottom = 8.dp)) {
                    Text(
                        text = comment.username ?: "",
                        modifier = Modifier.padding(end = 8.dp),
                        color = LocalColors.current.primaryText,
                        style = LocalTypography.current.caption.copy(fontWeight = FontWeight.Bold)
                    )
                    Text(
                        text = "•",
                        modifier = Modifier.padding(end = 8.dp),
                        color = LocalColors.current.secondaryText,
                        style = LocalTypography.current.caption
                    )
                    // createdAt is shown as received; no date formatting happens here.
                    Text(
                        comment.createdAt,
                        color = LocalColors.current.secondaryText,
                        style = LocalTypography.current.caption
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Long comment bodies are cut off after 20 lines.
                    Text(
                        comment.text ?: "",
                        color = LocalColors.current.primaryText,
                        maxLines = 20,
                        style = LocalTypography.current.body
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The displayed count is the raw list size, null entries included. The model
                    // gets the list with nulls removed plus myUserId and index. When there is no
                    // token, showError is set and likeComment is still called.
                    LikeButton(
                        LikeButtonState(
                            onClick = {
                                if (!hasAuthToken())
                                    showError.value = true
                                model.likeComment(
                                    comment.id, index,
                                    comment.likes.filterNotNull(),
                                    myUserId, context
                                )
                            },
                            likes = comment.likes.size
                        )
                    )
                    // With a token, the comment's text, username and id are copied into the
                    // caller's reply states, with nulls turned into empty strings. Without a
                    // token, only showError is set and the reply states keep their previous
                    // values.
                    Text(
                        stringResource(R.string.comments_bottom_sheet_replay),
                        color = LocalColors.current.secondaryText,
                        style = LocalTypography.current.caption,
                        modifier = Modifier
                            .padding(end = 24.dp)
                            .clickable {
                                if (!hasAuthToken())
                                    showError.value = true
                                else {
                                    replyToMessage.value = comment.text ?: ""
                                    replyToUserName.value = comment.username ?: ""
                                    replyToCommentId.value = comment.id ?: ""
                                }
                            }
                    )
                    // Unlike the avatar check, this comparison does not trim the author id. Both
                    // callbacks set showError instead of calling the model when there is no token.
                    MoreMenu(
                        enableDelete = AppConfig.cachedClient?.userId == comment.userId,
                        onDelete = {
                            if (!hasAuthToken())
                                showError.value = true
                            else
                                model.deleteComment(context, comment.id)
                        },
                        onReport = {
                            if (!hasAuthToken())
                                showError.value = true
                            else
                                model.reportComment(context, comment.id)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Emits the icon, gap and text with no container of its own, so it relies on the caller's Row to
 * lay them out side by side.
 */
@Composable
fun DeletedComment() {
    Icon(
        painter = painterResource(R.drawable.ic_silent),
        contentDescription = "Deleted Comment",
        modifier = Modifier
            .width(20.dp)
            .height(20.dp),
        tint = Color.White
    )
    // The 16dp gap separates the 20dp icon from the removal message.
    Spacer(modifier = Modifier.width(16.dp))
    Text(
        stringResource(R.string.comment_removed_message),
        modifier = Modifier.padding(end = 8.dp),
        color = LocalColors.current.secondaryText,
        style = LocalTypography.current.caption.copy(fontStyle = FontStyle.Italic)
    )
}

/**
 * Overflow button with a dropdown of actions. The expanded flag is remembered inside this
 * composable, so each comment row has its own open or closed menu.
 */
@Composable
fun MoreMenu(
    enableDelete: Boolean,
    onDelete: () -> Unit,
    onReport: () -> Unit
) {
    val context = LocalContext.current
    var expanded by remember { mutableStateOf(false) }
    // Both menu items share these colors: primary text colour when enabled and secondary when
    // disabled.
    val itemColors = MenuDefaults.itemColors(
        textColor = LocalColors.current.primaryText,
        leadingIconColor = LocalColors.current.primaryText,
        trailingIconColor = LocalColors.current.primaryText,
        disabledTextColor = LocalColors.current.secondaryText,
        disabledLeadingIconColor = LocalColors.current.secondaryText,
        disabledTrailingIconColor = LocalColors.current.secondaryText
    )

    // fillMaxSize followed by wrapContentSize(TopStart) pins the button, and so the menu's anchor,
    // to the top-start corner of the space the Row gives it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopStart)
    ) {
        // Tapping the icon only opens the menu; tapping outside triggers onDismissRequest, which
        // closes it.
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(LocalColors.current.menuBackground)
        ) {
            // The delete item is left out entirely, not shown disabled, when the comment belongs
            // to someone else.
            if (enableDelete) {
                // The callback runs first, then the menu closes. The token check lives in the
                // caller's onDelete.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.delete)) },
                    onClick = {
                        onDelete()
                        expanded = false
                    },
                    leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
                    colors = itemColors
                )
            }
            // The success toast is shown only when a token exists, which is the same condition
            // under which the caller's onReport calls reportComment. Without a token the menu
            // closes silently and the caller's error flag takes over.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.report)) },
                onClick = {
                    onReport()
                    expanded = false
                    if (hasAuthToken())
                        Toast.makeText(
                            context,
                            context.getString(R.string.report_success_message),
                            Toast.LENGTH_LONG
                        ).show()
                },
                leadingIcon = { Icon(Icons.Default.Warning, contentDescription = null) },
                colors = itemColors
            )
        }
    }
}

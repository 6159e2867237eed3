/*
 * Draws one row of the notifications list in Compose and sends taps on it to the clips pager and
 * notifications view models. NotificationItemRow builds a styled coin message, wraps the row in a
 * sliding border while the item is unread, and picks its layout by the item's action. Profile
 * notifications get a circular thumbnail, the styled message and a FollowButton; other
 * notifications show the clip title. Tapping a WATCH_CLIP row calls loadSingleClip, then sets
 * clipId and pendingClipId on the notifications view model before calling checkIfMontageClaimable.
 * A preview shows a read item inside the app theme.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.localNotificationsViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model.NotificationActions
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.AllstarAppTheme
import com.eldetec.gg.allstar.common.theme.LocalTypography
import com.eldetec.gg.allstar.common.utils.animateSlidingBorder
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import java.time.Instant
import java.time.ZoneId
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.model.NotificationItem

@Composable
fun NotificationItemRow(
    item: NotificationItem?,
) {
    // Both view models are read from composition locals, so an ancestor must supply them for this
    // row to reach the right instances.
    val cpvm = localClipsPagerViewModel.current
    val context: Context = LocalContext.current
    val nvm = localNotificationsViewModel.current

    // amountStyle and coinStyle share the same font and size and differ only in colour, so the
    // number and the coins label read as one phrase in two colours.
    val amountStyle = SpanStyle(
        color = LocalColors.current.tintBlue,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.montserrat_black, FontWeight.Black)),
    )
    val coinStyle = SpanStyle(
        color = LocalColors.current.white100,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.montserrat_black, FontWeight.Black)),
    )

    // For clipTitle "250" this gives "250" in tintBlue, then a space and the coins string in
    // white100. A null item or title leaves only the space and the label. The result is shown only
    // in the VIEW_PROFILE branch below.
    val message = buildAnnotatedString {
        append(AnnotatedString(text = item?.clipTitle ?: "", spanStyle = amountStyle))
        append(AnnotatedString(text = " ${context.getString(R.string.coins)}", spanStyle = coinStyle))
    }

    // Unread notifications get an animated border
    val shouldAnimate = item?.isRead == false

    // shouldAnimate is true only for a non-null item whose isRead is false. A null item, or one
    // already read, gets the plain Modifier and no border.
    val animationModifier = if (shouldAnimate) {
        Modifier.animateSlidingBorder(
            borderColor = LocalColors.current.tintBlue,
        )
    } else {
        Modifier
    }

    Box(modifier = animationModifier) {
        Row(
            modifier = Modifier
                .clickable {
                    // A null item or any other action makes the tap do nothing. Inside the two
                    // matching branches, item is smart-cast to non-null because its action
                    // equalled a constant.
                    when (item?.action) {
                        NotificationActions.WATCH_CLIP -> {
                            // A missing targetId is passed as an empty string rather than null.
                            cpvm.loadSingleClip(
                                id = item.targetId ?: "",
                                context = context,
                            )
                            // Both ids are assigned before checkIfMontageClaimable is called, so
                            // the check runs with them already in place. Null ids become empty
                            // strings.
                            nvm.clipId.value = item.targetId ?: ""
                            nvm.pendingClipId.value = item.id ?: ""
                            nvm.checkIfMontageClaimable()
                        }

                        // Unlike the WATCH_CLIP branch, targetId is passed through unchanged here
                        // and may be null.
                        NotificationActions.VIEW_PROFILE -> cpvm.viewUserProfile(
                            context,
                            item.targetId
                        )

                        else -> {}
                    }
                }
                .padding(start = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The fixed 50 by 76 dp box keeps the thumbnail column the same width on every row,
            // whatever the text length.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                    .size(width = 50.dp, height = 76.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                val imageModifier = Modifier
                    .padding(top = 8.dp)
                    .size(size = 40.dp).clip(RoundedCornerShape(4.dp))
                // Coil loads thumbnailUrl with a crossfade and shows ic_placeholder until the
                // image arrives.
                AsyncImage(
                    model = ImageRequest.Builder(context = LocalContext.current)
                        .data(data = item?.thumbnailUrl).crossfade(true).build(),
                    placeholder = painterResource(id = R.drawable.ic_placeholder),
                    contentDescription = "ClipImage",
                    contentScale = ContentScale.Crop,
                    modifier = if (item?.action == NotificationActions.VIEW_PROFILE) {
                        // The circle clip is applied after the 4 dp rounded-corner clip. For a 40
                        // dp square the circle lies inside the rounded rectangle, so profile
                        // thumbnails end up round.
                        imageModifier.then(Modifier.clip(CircleShape))
                    } else {
                        imageModifier
                    },
                )
            }

            // Weight 1f gives this column all the width left between the thumbnail and the
            // optional follow button. Its timestamp parses createdAt as an ISO instant and
            // converts it to a UTC LocalDateTime; a null createdAt falls back to the current
            // instant. A malformed string makes Instant.parse throw DateTimeParseException.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(8.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // Profile notifications show the two-colour coin message. Every other action shows
                // the raw clipTitle in white100.
                if (item?.action == NotificationActions.VIEW_PROFILE) {
                    BasicText(
                        modifier = Modifier
                            .padding(vertical = 8.dp),
                        text = message,
                        style = LocalTypography.current.labelMedium,
                    )
                } else {
                    Text(
                        text = item?.clipTitle ?: "",
                        style = LocalTypography.current.labelMedium,
                        color = LocalColors.current.white100,
                    )
                }

                // The title line is added only when isNotNullOrEmpty accepts notificationTitle, so
                // empty titles leave no blank gap.
                if (isNotNullOrEmpty(item?.notificationTitle)) {
                    Text(
                        text = item?.notificationTitle ?: "",
                        color = LocalColors.current.whitefff,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold)),
                    )
                }

                // Timestamps are ISO instants in UTC
                TimeAgoText(
                    date = Instant.parse(item?.createdAt ?: Instant.now().toString())
                        .atZone(ZoneId.of("UTC"))
                        .toLocalDateTime(),
                    style = TextStyle(
                        color = LocalColors.current.grey100,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold)),
                    ),
                )
            }

            // Here item is smart-cast to non-null, because its action matched VIEW_PROFILE.
            if (item?.action == NotificationActions.VIEW_PROFILE) {
                FollowButton(item = item, cpvm = cpvm)
            }
        }
    }
}

/**
 * Both branches open the user's profile through viewUserProfile; neither changes isFollowing here.
 * isFollowing chooses only the label and the button style.
 */
@Composable
fun FollowButton(item: NotificationItem, cpvm: ClipsPagerViewModel) {
    val followText = if (item.isFollowing) stringResource(R.string.following)
    else stringResource(R.string.follow)
    val context = LocalContext.current

    Column(modifier = Modifier.padding(top = 12.dp)) {
        // A followed user gets a transparent outlined pill with tintBlue text and border.
        if (item.isFollowing) {
            OutlinedButton(
                onClick = {
                    cpvm.viewUserProfile(context, item.targetId)
                },
                modifier = Modifier,
                shape = CircleShape,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = LocalColors.current.tintBlue,
                ),
                border = BorderStroke(
                    width = 1.5f.dp,
                    color = LocalColors.current.tintBlue,
                ),
                content = {
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = followText,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_black, FontWeight.Bold)),
                        letterSpacing = 0.5.sp,
                    )
                },
            )
        } else {
            // A user who is not followed gets a filled tintBlue pill with white text. buttonColors
            // is used so that the TextButton has a container colour at all.
            TextButton(
                onClick = {
                    cpvm.viewUserProfile(context, item.targetId)
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalColors.current.tintBlue,
                    contentColor = LocalColors.current.white100,
                ),
                border = BorderStroke(
                    width = 1.5f.dp,
                    color = LocalColors.current.tintBlue,
                ),
                content = {
                    Text(
                        text = followText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_black, FontWeight.Black)),
                    )
                },
            )
        }
    }
}

/**
 * Shows a read item, so the sliding border does not appear.
 */
@Preview(showBackground = true)
@Composable
fun NotificationItemRowPreview() {
    // Only the title, clip title, thumbnail and read flag are set. Every other field keeps its
    // NotificationItem default.
    val item = NotificationItem()

    item.notificationTitle = "notificationTitle"
    item.clipTitle = "clipTitle"
    item.thumbnailUrl =
        "https://media.clips.example/thumbs/sample_thumb.jpg"
    item.isRead = true

    AllstarAppTheme {
        NotificationItemRow(item = item)
    }
}

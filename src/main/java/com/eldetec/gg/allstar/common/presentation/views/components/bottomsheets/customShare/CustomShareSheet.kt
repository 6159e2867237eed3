/*
 * Builds a bottom sheet for sharing the selected clip. It asks the package manager for apps that
 * accept a video or plain-text ACTION_SEND and keeps those that match a ShareDestination entry.
 * These appear in a grid under the clip thumbnail, followed by a row of four fixed actions, and
 * colors taken from the thumbnail tint the background. Taps only set state flags; the next
 * composition reads each flag and then calls ShareAllstarContent, copies a link or starts
 * DownloadClip, clearing the flag and in most cases closing the sheet. ShareAllstarContent chooses
 * between sharing the local file and sharing a link, fills the ShareItem for the destination, and
 * passes it to ComposeUtils.ShareVideoFile or shareContent.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.domain.models.ShareDestination
import com.eldetec.gg.allstar.common.domain.models.ShareType
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.DownloadClip
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.ComposeUtils
import com.eldetec.gg.allstar.common.utils.findActivity
import com.eldetec.gg.allstar.common.utils.gradientBackground
import com.eldetec.gg.allstar.common.utils.shareContent
import com.eldetec.gg.allstar.localClipsPagerViewModel
import models.SelectedClipDetails
import app.user.ShareItem
import java.util.UUID
import kotlin.math.ceil

@Composable
fun CustomShareSheet() {
    // The view model holds the state this sheet reads and writes: the selected clip, the local
    // clip uri, the busy flag, downloadInProgress and the active bottom sheet.
    val cpvm = localClipsPagerViewModel.current
    val context = LocalContext.current
    val showBusy = cpvm.showBusy
    // These three flags are set inside click lambdas and acted on during composition. Each is
    // cleared once it has been handled, so a tap triggers its action a single time.
    val shareIt = remember { mutableStateOf(false) }
    val copyUrl = remember { mutableStateOf(false) }
    val downloadClip = remember { mutableStateOf(false) }
    // Holds the ShareItem from the most recent tap. It is read when shareIt is handled.
    val destinationToShare = remember { mutableStateOf(ShareItem()) }
    // Full thumbnail address. It is used both as the image model and as the data for the palette
    // request below.
    val url = "${AppConfig.BASE_URL}${cpvm.selectedClipDetails.value?.clip?.clipImageThumb}"
    // Width in dp, split evenly across a row. For example, 360 dp / 4 columns gives 90 dp per grid
    // cell.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    var palette: Palette? by remember { mutableStateOf(null) }
    // The second value of each pair is both the label shown on screen and the key into
    // customShareMap, so the four labels must differ.
    val customShareIcons = listOf(
        Pair(R.drawable.ic_baseline_cinema, stringResource(R.string.personalize_standup)),
        Pair(R.drawable.ic_baseline_phone_portrait, stringResource(R.string.text_reel)),
        Pair(R.drawable.ic_external_link, stringResource(R.string.copy_url)),
        Pair(R.drawable.ic_share_new, stringResource(R.string.more_options))
    )
    // Two copies of the accent color give the gradient something to draw before the palette
    // exists. They are replaced once swatches arrive.
    val gradientColors = mutableListOf(
        LocalColors.current.accentColor,
        LocalColors.current.accentColor
    )
    // Sorting by order fixes the order in which destinations appear in the grid.
    val sortedShareDestinationList = ShareDestination.entries.sortedBy { it.order }
    val acceptableApps = ShareDestination.entries.sortedBy { it.order }

    // Installed apps that can receive a video or a plain text share, keyed by process name
    val activity = findActivity(LocalContext.current)
    // Keyed by process name. The text loop runs after the video loop, so an app that handles both
    // types keeps its plain-text entry, because the later put overwrites the earlier one.
    // Activities that share a process also collapse into a single entry.
    val installedShareApps = LinkedHashMap<String, ShareItem>()
    val shareIntentVideo = Intent()
    shareIntentVideo.action = Intent.ACTION_SEND
    shareIntentVideo.type = "video/*"
    val resList = activity.packageManager.queryIntentActivities(shareIntentVideo, 0)
    val shareIntentText = Intent()
    shareIntentText.action = Intent.ACTION_SEND
    shareIntentText.type = "text/plain"
    val resListText = activity.packageManager.queryIntentActivities(shareIntentText, 0)
    for (resInfo in resList) {
        val processName = resInfo.activityInfo.processName
        val appName = resInfo.loadLabel(activity.packageManager).toString()
        val icon = resInfo.loadIcon(activity.packageManager)
        val packageName = resInfo.activityInfo.packageName
        installedShareApps[processName] = ShareItem(
            icon = icon,
            name = appName,
            label = packageName,
            mime = "video/*",
            type = ShareType.VIDEO_16_9
        )
    }
    for (resInfo in resListText) {
        val processName = resInfo.activityInfo.processName
        val appName = resInfo.loadLabel(activity.packageManager).toString()
        val icon = resInfo.loadIcon(activity.packageManager)
        val packageName = resInfo.activityInfo.packageName
        installedShareApps[processName] = ShareItem(
            icon = icon,
            name = appName,
            label = packageName,
            mime = "text/plain",
            type = ShareType.PLAIN_TEXT
        )
    }
    // Keeps only the apps whose process name equals some destination's shareName. Process names,
    // not package names, are compared here.
    val availableShareApps = installedShareApps.filter { entry ->
        acceptableApps.map { it.shareName }.contains(entry.key)
    }.toMutableMap()

    val customShareMap = LinkedHashMap<String, ShareItem>()
    for (r in customShareIcons) {
        val newItem = ShareItem()
        newItem.name = r.second
        newItem.icon = ContextCompat.getDrawable(context, r.first)
        newItem.label = ""
        // The label is compared with resource strings. The two video actions get VIDEO_9_16, while
        // copy URL and more options get WEBLINK. A label that matches none of these keeps
        // ShareItem's defaults.
        when (r.second) {
            stringResource(R.string.personalize_standup), stringResource(R.string.text_reel) -> {
                newItem.mime = "video/*"
                newItem.type = ShareType.VIDEO_9_16
            }

            stringResource(R.string.copy_url), stringResource(R.string.more_options) -> {
                newItem.mime = "text/plain"
                newItem.type = ShareType.WEBLINK
            }
        }
        // Keyed by the display label, so the row below can look an item up with the pair's second
        // value.
        customShareMap[newItem.name] = newItem
    }
    val customShareItems = customShareMap.toMutableMap()

    // Filtering keeps the sorted order and drops destinations with no matching installed app.
    val filteredOrderList = sortedShareDestinationList
        .map { it }
        .filter { shareDestination -> availableShareApps.containsKey(shareDestination.shareName) }
    val cols = 4
    // Rounds up so a partial last row still gets drawn. For example, 9 destinations / 4 gives
    // ceil(2.25) = 3 rows, and the last row holds one cell.
    val rows = ceil(filteredOrderList.size.toFloat() / cols).toInt()

    var backCallbackActive by remember { mutableStateOf(true) }
    // Remembered so the same callback instance is added and later removed. A back press closes the
    // sheet by setting activeBottomSheet to NONE.
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cpvm.activeBottomSheet.value = BottomSheets.NONE
            }
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val backDispatcher =
        LocalOnBackPressedDispatcherOwner.current
            ?.onBackPressedDispatcher

    // Register OnBackPressedCallback with a LifecycleOwner in DisposableEffect,
    // so that it is removed once the lifecycle owner is destroyed or
    // the component is disposed
    DisposableEffect(lifecycleOwner) {
        if (backCallbackActive) {
            backDispatcher?.addCallback(lifecycleOwner, backCallback)
        }

        onDispose {
            // remove() detaches the callback from the dispatcher, so back presses after disposal
            // no longer reach this sheet.
            backCallback.remove()
            backCallbackActive = false
        }
    }

    // Build a palette from the clip thumbnail for the sheet background
    LaunchedEffect(cpvm.selectedClipDetails.value?.clip?.clipImageThumb) {
        // Keyed on the thumbnail path, so a different clip reruns the request and replaces the
        // palette.
        val loader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        // execute suspends until loading ends. If the result is missing or is not a
        // BitmapDrawable, no palette is made and the accent fallback stays.
        val drawable = loader.execute(request).drawable
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            null
        }
        if (bitmap != null) {
            palette = Palette.from(bitmap).generate()
        }
    }
    // Takes swatches in order of their packed rgb value and keeps at most the first four. For
    // example, six swatches give four gradient colors, because count reaches 4 and the loop
    // breaks.
    if (palette?.swatches != null) {
        gradientColors.clear()
        var count = 0
        for (swatch in palette?.swatches!!.sortedBy { it.rgb }) {
            count++
            gradientColors.add(Color(swatch.rgb))
            if (count == 4) break
        }
    }

    // The share runs within this composition pass. The flag is then cleared and the sheet closed.
    if (shareIt.value) {
        ShareAllstarContent(destinationToShare.value, cpvm.selectedClipDetails.value, showBusy)
        shareIt.value = false
        cpvm.activeBottomSheet.value = BottomSheets.NONE
    }
    if (copyUrl.value) {
        val clipId = cpvm.selectedClipDetails.value?.clip?.clipId
        // The alternate base is used only when useAltShareUrl is true. In every case the clip id
        // is appended to the chosen base.
        val shareUrl = if (cpvm.selectedClipDetails.value?.useAltShareUrl == true) {
            "${AppConfig.SHARE_URL_ALT}$clipId"
        } else {
            "${AppConfig.SHARE_URL}$clipId"
        }
        LocalClipboardManager.current.setText(AnnotatedString(shareUrl))
        copyUrl.value = false
        Toast.makeText(
            context, stringResource(R.string.link_copied_clipboard), Toast.LENGTH_LONG
        ).show()
    }
    // The flag is cleared before anything else so the download starts once. The sheet closes and
    // downloadInProgress is raised before DownloadClip runs on cpvm.currentVideo, and a failure is
    // only logged.
    if (downloadClip.value) {
        downloadClip.value = false
        cpvm.activeBottomSheet.value = BottomSheets.NONE
        cpvm.downloadInProgress.value = true
        DownloadClip(cpvm.currentVideo) { _, message -> AppLogger.log("CustomShareSheet: download failed, $message") }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = cpvm.screenPadding)
            .gradientBackground(gradientColors.sortedByDescending { it.luminance() })
    ) {
        // Only the top corners are rounded (20 dp), which gives the sheet its shape.
        LazyColumn(
            modifier = Modifier.clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                AsyncImage(
                    model = url,
                    contentDescription = cpvm.selectedClipDetails.value?.clip?.clipTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clip(RoundedCornerShape(12.dp))
                )
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Installed share destinations, laid out in rows of `cols` items
            items(rows) { row ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (col in 0 until cols) {
                        // Maps a grid cell to a list position. For example, row 2, col 1 gives 2 *
                        // 4 + 1 = 9. Positions past the end of the list leave the cell empty.
                        val index = row * cols + col
                        if (index < filteredOrderList.size) {
                            val destination = filteredOrderList[index]
                            // Looked up by the same shareName used in the filter. If the result is
                            // null, the tap does nothing and the label is blank.
                            val shareApp = availableShareApps[destination.shareName]
                            Column(
                                modifier = Modifier
                                    .width((screenWidth / cols).dp)
                                    .clickable {
                                        if (shareApp != null) {
                                            // Sets the destination on the ShareItem before storing
                                            // it, so ShareAllstarContent can choose its branch
                                            // from it.
                                            shareApp.destination = destination
                                            destinationToShare.value = shareApp
                                            shareIt.value = true
                                        }
                                    }
                                    .padding(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                AsyncImage(
                                    model = shareApp?.icon,
                                    contentDescription = shareApp?.name,
                                    modifier = Modifier.size(48.dp)
                                )
                                Text(text = shareApp?.name ?: "")
                            }
                        }
                    }
                }
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                // Read here in composable scope, because stringResource cannot be called inside
                // the clickable lambda where the label is compared.
                val copyUrlLabel = stringResource(R.string.copy_url)
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (customShareIcon in customShareIcons) {
                        val customItem = customShareItems[customShareIcon.second]
                        Column(
                            modifier = Modifier
                                .width((screenWidth / customShareIcons.size).dp)
                                .clickable {
                                    // The first matching branch wins. Copy URL is checked first. A
                                    // 9:16 item with no local clip starts a download instead of a
                                    // share. Any other known item is shared.
                                    when {
                                        customShareIcon.second == copyUrlLabel -> copyUrl.value = true

                                        customItem?.type == ShareType.VIDEO_9_16 &&
                                            cpvm.localClipUri.value.isEmpty() -> downloadClip.value = true

                                        customItem != null -> {
                                            destinationToShare.value = customItem
                                            shareIt.value = true
                                        }
                                    }
                                }
                                .padding(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            AsyncImage(
                                model = ContextCompat.getDrawable(context, customShareIcon.first),
                                contentDescription = customShareIcon.second,
                                modifier = Modifier.size(48.dp)
                            )
                            Text(text = customShareIcon.second)
                        }
                    }
                }
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
fun ShareAllstarContent(
    shareItemObject: ShareItem,
    currentVideo: SelectedClipDetails?,
    showBusy: MutableState<Boolean>
) {
    val context = LocalContext.current
    val shareText = currentVideo?.clip?.clipTitle.toString()
    val cpvm = localClipsPagerViewModel.current
    // Clears url and uri before setting them, because the item may come from an earlier tap and
    // still carry values from it.
    shareItemObject.url = ""
    shareItemObject.uri = null
    // The local file is shared when a local clip exists and the destination or the item type is
    // 9:16 or 16:9. Every other case falls through to sharing a link.
    if (cpvm.localClipUri.value.isNotEmpty() &&
        (shareItemObject.destination?.destinationType == ShareType.VIDEO_9_16 ||
            shareItemObject.destination?.destinationType == ShareType.VIDEO_16_9 ||
            shareItemObject.type == ShareType.VIDEO_9_16 ||
            shareItemObject.type == ShareType.VIDEO_16_9)
    ) {
        // Share the local clip file under a unique name, keeping its extension
        val extension = cpvm.localClipUri.value.substring(cpvm.localClipUri.value.lastIndexOf("."))
        // The random UUID makes each shared file name unique, while the extension from above is
        // kept.
        shareItemObject.fileName = stringResource(2131886329) + UUID.randomUUID() + extension
        shareItemObject.uri = Uri.parse(cpvm.localClipUri.value)
    } else {
        // Link case. The alternate base is used only when currentVideo exists and its flag is
        // true.
        shareItemObject.url = if (currentVideo != null && currentVideo.useAltShareUrl) {
            "${AppConfig.SHARE_URL_ALT}${currentVideo.clip?.clipId}"
        } else {
            "${AppConfig.SHARE_URL}${currentVideo?.clip?.clipId}"
        }
    }
    // YouTube, TikTok and Instagram Reels direct go through ShareVideoFile, which also receives
    // showBusy. Every other destination goes through shareContent. The branches differ only in
    // which text and message formats they set.
    when (shareItemObject.destination) {
        ShareDestination.YOUTUBE -> {
            shareItemObject.text = shareText
            shareItemObject.updateMessage(stringResource(2131886157, shareText))
            ComposeUtils.ShareVideoFile(shareItemObject, showBusy)
        }

        ShareDestination.TIKTOK -> {
            shareItemObject.text = ""
            shareItemObject.updateMessage(stringResource(2131886157, shareText))
            ComposeUtils.ShareVideoFile(shareItemObject, showBusy)
        }

        ShareDestination.INSTAGRAM_REELS_DIRECT -> {
            shareItemObject.text = ""
            shareItemObject.subject = ""
            ComposeUtils.ShareVideoFile(shareItemObject, showBusy)
        }

        ShareDestination.WHATSAPP -> {
            shareItemObject.text = shareText
            shareItemObject.updateMessage(stringResource(2131886158, shareText))
            shareContent(context, shareItemObject)
        }

        ShareDestination.MESSAGES -> {
            shareItemObject.text = ""
            shareItemObject.updateMessage(stringResource(2131886158, shareText))
            shareContent(context, shareItemObject)
        }

        ShareDestination.EMAIL,
        ShareDestination.EMAIL_GMAIL -> {
            shareItemObject.text = stringResource(2131886158, shareText)
            shareItemObject.updateMessage(stringResource(2131886158, shareText))
            shareContent(context, shareItemObject)
        }

        ShareDestination.TWEET -> {
            shareItemObject.text = ""
            shareItemObject.updateMessage(stringResource(2131886157, shareText))
            shareContent(context, shareItemObject)
        }

        ShareDestination.FACEBOOK_NEWS_FEED -> {
            shareItemObject.text = shareText
            shareItemObject.updateMessage(stringResource(2131886157, shareText))
            shareContent(context, shareItemObject)
        }

        ShareDestination.FACEBOOK_CHATS -> {
            shareItemObject.text = shareText
            shareItemObject.updateMessage(stringResource(2131886158, shareText))
            shareContent(context, shareItemObject)
        }

        ShareDestination.REDDIT_POST -> {
            shareItemObject.text = stringResource(2131886158, shareText)
            shareItemObject.updateMessage(stringResource(2131886157, shareText))
            shareContent(context, shareItemObject)
        }

        else -> {
            // This branch sets a link url even if the local-file branch above ran. It checks
            // useAltShareUrl on the view model's selected clip rather than on currentVideo.
            shareItemObject.url = if (cpvm.selectedClipDetails.value?.useAltShareUrl == true) {
                "${AppConfig.SHARE_URL_ALT}${currentVideo?.clip?.clipId}"
            } else {
                "${AppConfig.SHARE_URL}${currentVideo?.clip?.clipId}"
            }
            shareItemObject.text = stringResource(2131886158, shareText)
            shareItemObject.updateMessage(stringResource(2131886158, shareText))
            shareContent(context, shareItemObject)
        }
    }
}

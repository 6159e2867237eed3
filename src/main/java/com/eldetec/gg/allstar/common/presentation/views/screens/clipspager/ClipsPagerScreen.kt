/*
 * Builds the Compose screens that page sideways between a clip feed and a user's profile, and the
 * clip-menu helpers for download, share, pin and the download paywall dialog. Both pagers mirror
 * the HorizontalPager's current page into an int state handed to WatchClips. They ask for page
 * jumps by setting state that a LaunchedEffect consumes by scrolling and then resetting. Most
 * helpers read the current clip from the clips-pager view model taken from a composition local.
 * The download path runs ShowClipDownloadedAlert, which calls DownloadClip once and then
 * ShowDownloadingMessage with the status it reported, while OnLifecycleEvent forwards lifecycle
 * events of the current owner to a callback.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.localBottomNavViewModel
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.remix.RemixAlert
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import com.eldetec.gg.allstar.common.presentation.views.screens.profile.ProfileScreen
import com.eldetec.gg.allstar.common.presentation.views.screens.watch.WatchClips
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.getClipSourceUrl
import java.io.File
import java.net.MalformedURLException
import kotlinx.coroutines.delay
import app.user.ClipItem
import app.user.UserObject

/**
 * Three fixed pages: 0 is the feed for clipType, 1 is the profile of the view model's selected
 * user, and 2 is that user's clips. The clip action on page 0 moves to page 1, goToClips on the
 * profile moves to page 2, and the back action on page 2 returns to page 1. Every move uses
 * scrollToPage, which jumps without animating.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShowClipsProfileClipsPager(
    navController: NavController?,
    showBottomBar: Boolean = true,
    clipType: ClipType,
    backAction: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    // The count lambda always returns 3, and the pager starts on the feed page.
    val horizontalPagerState = rememberPagerState(initialPage = 0) { 3 }
    // These flags are set from click callbacks and consumed by the two guarded effects below.
    // Resetting a flag to false drops its effect from the composition, so the next true starts a
    // fresh effect.
    var animateToPage1 by remember { mutableStateOf(false) }
    var animateToPage2 by remember { mutableStateOf(false) }
    val bottomNavViewModel = localBottomNavViewModel.current
    // Holding the page in a state object rather than a plain Int lets WatchClips read later page
    // changes from the same object it was given.
    val currentHorizontalPage = remember { mutableIntStateOf(0) }
    // Reassigned to clipType on every page change.
    var watchClipType by remember { mutableStateOf(clipType) }
    // Recomposes this pager whenever userClips emits; page 1 reads it to decide whether to load.
    val clipsForUser = clipsPagerViewModel.userClips.collectAsState()

    // reset the pager to the first page when requested
    if (clipsPagerViewModel.isAutoPlayingState.value) {
        // The effect only exists while the flag is true, and clearing the flag after the scroll
        // removes it until the view model sets the flag again.
        LaunchedEffect(clipsPagerViewModel.isAutoPlayingState.value) {
            horizontalPagerState.scrollToPage(0)
            clipsPagerViewModel.isAutoPlayingState.value = false
        }
    }

    if (animateToPage1) {
        // The constant key means the block runs once each time the guarded effect enters the
        // composition.
        LaunchedEffect(true) {
            horizontalPagerState.scrollToPage(1)
            animateToPage1 = false
        }
    }

    if (animateToPage2) {
        LaunchedEffect(true) {
            horizontalPagerState.scrollToPage(2)
            animateToPage2 = false
        }
    }

    // Keyed on currentPage, so every page change cancels the previous collector and restarts this
    // block. The block clears reaction counts, disables comments and unmutes before collecting.
    // snapshotFlow emits the current value first, so the collect body also runs at once for the
    // new page.
    LaunchedEffect(horizontalPagerState.currentPage) {
        clipsPagerViewModel.selectedReactionCounts.clear()
        clipsPagerViewModel.isCommentsEnabled.value = false
        clipsPagerViewModel.setMuted(false)

        // Pages 0 and 2 both count as clip pages. For example, page 2 gives true and page 1 gives
        // false.
        snapshotFlow { horizontalPagerState.currentPage }.collect { horizontalPage ->
            currentHorizontalPage.intValue = horizontalPage
            // a clips page (not the profile page) is showing, as PageChangeCollector sets it
            clipsPagerViewModel.setClipsPageShowing(horizontalPage != 1)
            watchClipType = clipType
        }
    }

    HorizontalPager(
        state = horizontalPagerState,
    ) { page ->
        Box(modifier = Modifier.fillMaxSize()) {
            when (page) {
                0 -> {
                    // The shared page state lets WatchClips tell whether its page is the one on
                    // screen.
                    WatchClips(clipType, currentHorizontalPage, clipAction = { animateToPage1 = true })
                    TopAppBarClips(backAction = backAction)
                }
                1 -> {
                    // The load call sits directly in composition. It is therefore made again on
                    // any recomposition of this page while the list is still empty.
                    if (clipsForUser.value.isEmpty()) {
                        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, ################ clipsForUserCreatedDate == null")
                        clipsPagerViewModel.loadUserClips(context, refresh = true)
                    }
                    // Page 1 needs a non-null navController; the !! throws if it is null.
                    ProfileScreen(
                        navController!!,
                        clipsPagerViewModel.selectedUser,
                        goToClips = { animateToPage2 = true },
                        backAction = backAction
                    )
                }
                2 -> {
                    // Always ClipType.USER here, whatever clipType was passed, and with no clip
                    // action.
                    WatchClips(ClipType.USER, currentHorizontalPage, clipAction = null)
                    TopAppBarClips(backAction = { animateToPage1 = true })
                }
            }
        }
    }

    // Drawn after the pager, so the alert appears above it whenever the view model's flag is set.
    if (clipsPagerViewModel.showRemixAlert.value) {
        RemixAlert(navController)
    }

}

/**
 * Two pages: 0 is the profile of userObject and 1 is that user's clips. A single int target
 * replaces the flags of the three-page pager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShowProfileClipsPager(
    navController: NavController?,
    userObject: UserObject,
    showBottomBar: Boolean = true,
    backAction: () -> Unit
) {
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val horizontalPagerState = rememberPagerState(initialPage = 0) { 2 }
    // -1 means no scroll is pending; any value from 0 up is a page to jump to.
    var animateToPage by remember { mutableIntStateOf(-1) }
    val bottomNavViewModel = localBottomNavViewModel.current
    val currentHorizontalPage = remember { mutableStateOf(0) }
    val context = LocalContext.current
    val clipsForUser = clipsPagerViewModel.userClips.collectAsState()

    // Setting the target to 1 restarts this effect, scrolls to page 1 and writes -1. That write
    // restarts the effect again, but the guard skips it. Because the target always returns to -1,
    // asking for the same page twice still counts as a change.
    LaunchedEffect(animateToPage) {
        if (animateToPage >= 0) {
            horizontalPagerState.scrollToPage(animateToPage)
            animateToPage = -1
        }
    }

    DisposableEffect(true) {
        // onDispose is called when the composable leaves the composition
        onDispose {
        }
    }

    // Keyed on the pager state object, so the block starts once for this pager and is not
    // restarted per page. Unlike the three-page pager it does not clear reactions or comments.
    LaunchedEffect(horizontalPagerState) {
        clipsPagerViewModel.setMuted(false)
        // Here only page 1 counts as the clips page.
        snapshotFlow { horizontalPagerState.currentPage }.collect { horizontalPage ->
            currentHorizontalPage.value = horizontalPage
            // the clips page (not the profile page) is showing, as PageSwitchCollector sets it
            clipsPagerViewModel.setClipsPageShowing(horizontalPage == 1)
        }
    }

    HorizontalPager(
        state = horizontalPagerState,
    ) { page ->
        Box(modifier = Modifier.fillMaxSize()) {
            when (page) {
                0 -> {
                    // Written during composition as well as by the collector above.
                    currentHorizontalPage.value = 0
                    ProfileScreen(
                        navController,
                        userObject,
                        goToClips = { animateToPage = 1 },
                        backAction = backAction
                    )
                }
                1 -> {
                    currentHorizontalPage.value = 1
                    val userClipIndex = clipsPagerViewModel.clipIndexByType[ClipType.USER]
                    val userClipCount = clipsForUser.value.size
                    // As in the other pager, this runs during composition on every recomposition
                    // while the list stays empty.
                    if (clipsForUser.value.isEmpty()) {
                        clipsPagerViewModel.loadUserClips(context, refresh = true)
                    }
                    WatchClips(ClipType.USER, currentHorizontalPage, clipAction = { animateToPage = 0 })
                    // Sets the page state straight away, before the pending scroll back to the
                    // profile takes effect.
                    TopAppBarClips(backAction = {
                        currentHorizontalPage.value = 0
                        animateToPage = 0
                    })
                }
            }
        }
    }

    if (clipsPagerViewModel.showRemixAlert.value) {
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, myNewClipsPagerViewModel.showRemixAlert")
        RemixAlert(navController)
    }
}

/**
 * Banner whose visibility follows the view model's isDownloadMessageVisible. A status of 0 shows
 * the complete icon at 26 dp, the "started" text and the clip title. Any other status shows the
 * failed icon at 52 dp, the failure text and downloadErrorMessage.
 */
@Composable
fun ShowDownloadingMessage(
    downloadError: MutableState<Int>,
    downloadErrorMessage: MutableState<String>
) {
    val context = LocalContext.current
    val clipsPagerViewModel = localClipsPagerViewModel.current
    // Runs on first composition and again whenever the visibility flag changes value, including a
    // change back to false.
    LaunchedEffect(clipsPagerViewModel.isDownloadMessageVisible.value) {
        AnalyticsTracker.getInstance(context)
            .trackWatchScreenKebabDownloadTapped(clipsPagerViewModel.currentClipLiveData.value!!)
    }
    AnimatedVisibility(
        visible = clipsPagerViewModel.isDownloadMessageVisible.value
    ) {
        // The outer box supplies padding and shadow; the inner box clips to the rounded shape and
        // paints the card colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 48.dp, end = 24.dp)
                .shadow(
                    elevation = 12.dp,
                    shape = RoundedCornerShape(12.dp),
                    spotColor = LocalColors.current.backgroundColor
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(LocalColors.current.cardColor),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .background(Color.Transparent),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Size, drawable and tint all follow the same status test.
                    Image(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .width(if (downloadError.value == 0) 26.dp else 52.dp)
                            .height(if (downloadError.value == 0) 26.dp else 52.dp),
                        painter = painterResource(
                            if (downloadError.value == 0) R.drawable.ic_download_complete else R.drawable.ic_download_failed
                        ),
                        contentDescription = stringResource(R.string.download_status),
                        colorFilter = ColorFilter.tint(
                            if (downloadError.value == 0) {
                                LocalColors.current.successColor
                            } else {
                                LocalColors.current.errorColor
                            }
                        )
                    )
                    Column {
                        Text(
                            text = stringResource(
                                if (downloadError.value == 0) R.string.download_started else R.string.downloading_failed
                            ),
                            color = LocalColors.current.textColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.padding(1.dp))
                        // On success a missing clip or title falls back to an empty string.
                        Text(
                            text = if (downloadError.value == 0) clipsPagerViewModel.currentClipLiveData.value?.clip?.clipTitle
                                ?: "" else downloadErrorMessage.value,
                            color = LocalColors.current.textColor.copy(alpha = 0.75f),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * downloadError starts at -1, meaning no result yet. On the first composition with a current clip,
 * DownloadClip runs and reports its status through the callback before it returns. The resulting
 * status of 0 or more swaps DownloadClip out for the message on the next recomposition.
 */
@Composable
fun ShowClipDownloadedAlert() {
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val downloadError = remember { mutableStateOf(-1) }
    val downloadErrorMessage = remember { mutableStateOf("") }

    // With no current clip nothing is shown, downloaded or timed.
    if (clipsPagerViewModel.currentClipLiveData.value != null) {
        LaunchedEffect(Unit) {
            clipsPagerViewModel.isDownloadMessageVisible.value = true
            // The banner stays visible for 2500 ms.
            delay(2500)
            clipsPagerViewModel.isDownloadMessageVisible.value = false
            // the alert closes with its message
            clipsPagerViewModel.isPaywallVisible.value = false
        }
        // the download is asked for once per opening, not again on each recomposition
        if (downloadError.value < 0) DownloadClip(
            currentVideo = clipsPagerViewModel.currentClipLiveData.value,
            onDownloadError = { status: Int, errorMessage: String ->
                downloadError.value = status
                downloadErrorMessage.value = errorMessage
            }
        )
        // Only shown once DownloadClip has reported a status.
        if (downloadError.value >= 0) {
            ShowDownloadingMessage(
                downloadError = downloadError,
                downloadErrorMessage = downloadErrorMessage
            )
        }
    }

}

/**
 * Although named for a clipboard alert, the code launches the system share chooser with a clip
 * link as plain text. It also records a share tap and clears the caller's flag.
 */
@Composable
fun ShowClipCopiedToClipboardAlert(showClipCopiedToClipboardAlert: MutableState<Boolean>) {
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    val shareId = clipsPagerViewModel.currentClipLiveData.value?.clip?.shareId
    val shareTitle = clipsPagerViewModel.currentClipLiveData.value?.clip?.clipTitle

    if (clipsPagerViewModel.currentClipLiveData.value != null) {
        // Tracked in the composition body, so each composition with a clip records another tap.
        AnalyticsTracker.getInstance(context)
            .trackWatchScreenKebabShareTapped(clipsPagerViewModel.currentClipLiveData.value!!)
        LaunchedEffect(Unit) {
            delay(2500)
            showClipCopiedToClipboardAlert.value = false
        }
        // Remixable clips use the setup prefix and others use the share prefix. shareId is
        // appended with no separator, and a null shareId is rendered by the template as the word
        // null.
        val shareUrl: String =
            if (clipsPagerViewModel.currentClipLiveData.value?.clip?.isRemixable == true) {
                "${AppConfig.setupUrl}$shareId"
            } else {
                "${AppConfig.clipShareUrl}$shareId"
            }

        // ACTION_SEND with type text/plain carries the clip title as the subject and the URL as
        // the text.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            shareUrl
        )
        val shareIntent = Intent.createChooser(intent, "ShareWith")
        context.startActivity(shareIntent, null)
    }

    // Cleared on every composition, whether or not a clip was present, so the caller's flag never
    // stays set after this pass.
    showClipCopiedToClipboardAlert.value = false
}

/**
 * Asks the view model to modify the playlist using the current clip's id and two true arguments,
 * then records a pinned-clip analytics event. Both calls sit in composition, so they repeat on
 * each recomposition.
 */
@Composable
fun PinClip() {
    val clipsPagerViewModel = localClipsPagerViewModel.current
    val context = LocalContext.current
    // May be null, in which case a null clip id is passed on.
    val clipToPin = clipsPagerViewModel.currentClipLiveData.value

    clipsPagerViewModel.modifyPlaylist(
        context,
        clipToPin?.clip?.clipId,
        true,
        true
    )

    AnalyticsTracker.getInstance(context).trackPinnedClipAdd()
}

/**
 * Builds a file name from the clip title plus the URL's extension and places it under the public
 * Pictures directory. It then enqueues a DownloadManager request and reports a status
 * synchronously: 0 when enqueued, 1 for a malformed URL or illegal argument, 2 for a security
 * exception, and 3 for anything else.
 */
@Composable
fun DownloadClip(
    currentVideo: ClipItem?,
    onDownloadError: (status: Int, message: String) -> Unit
) {
    val context = LocalContext.current
    try {
        var title = currentVideo?.clip?.clipTitle
        // Without a clip title, the clip_title string resource is used.
        if (title == null) {
            title = context.getString(R.string.clip_title)
        }
        val url = currentVideo.getClipSourceUrl()

        // get the file extension
        val extension = url.substring(url.lastIndexOf("."))
        title += extension

        // create the destination path using the title, kept to a single file name
        val fileName = title.replace('/', '_').replace('\\', '_')
        // Plain string concatenation adds no separators, so the clips_photogrid resource must
        // supply the slashes around the subfolder.
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).path + context.getString(R.string.clips_photogrid) + fileName
        )

        // create a request to download the file
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setDescription(context.getString(R.string.downloading_file))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(file))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
        // Status 0 means the request was queued, not that the file has finished downloading.
        onDownloadError(0, "")
    } catch (e: MalformedURLException) {
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, MalformedURLException: ${e.message}")
        e.printStackTrace()
        onDownloadError(1, stringResource(R.string.error_downloading_clip))
    } catch (e: IllegalArgumentException) {
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, IllegalArgumentException: ${e.message}")
        e.printStackTrace()
        onDownloadError(1, stringResource(R.string.error_downloading_clip))
    } catch (e: SecurityException) {
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, SecurityException: ${e.message}")
        e.printStackTrace()
        onDownloadError(2, stringResource(R.string.error_permissions_to_download))
    } catch (e: Exception) {
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, Exception: ${e.message}")
        e.printStackTrace()
        onDownloadError(3, stringResource(R.string.error_cant_download_clip))
    }
}

/**
 * Shown only while the flag is true. Dismissing the dialog or tapping the message clears the flag,
 * and the confirm button slot is left empty.
 */
@Composable
fun DownloadPaywallOverlayDialog(
    showDownloadPaywallAlert: MutableState<Boolean>,
    titleResId: Int
) {
    val context = LocalContext.current

    if (showDownloadPaywallAlert.value) {
        AlertDialog(
            onDismissRequest = {
                showDownloadPaywallAlert.value = false
            },
            confirmButton = {},
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
            title = {
                Text(text = stringResource(titleResId))
            },
            text = {
                TextButton(onClick = { showDownloadPaywallAlert.value = false }) {
                    Text(text = context.getString(R.string.download_paywall_message))
                }
            },
            shape = RoundedCornerShape(8.dp),
            containerColor = LocalColors.current.backgroundColor,
            titleContentColor = LocalColors.current.textColor,
            textContentColor = LocalColors.current.textColor
        )
    }

}

/**
 * rememberUpdatedState lets the observer, registered once per lifecycle owner, always call the
 * newest onEvent without being removed and added again on each recomposition.
 */
@Composable
fun OnLifecycleEvent(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    // safely update the current lambdas when a new one is provided
    val currentOnEvent by rememberUpdatedState(onEvent)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // if `lifecycleOwner` changes, dispose and reset the effect
    DisposableEffect(lifecycleOwner) {
        // create an observer that triggers our remembered callbacks for events
        // that we're interested in
        val observer = LifecycleEventObserver { source, event ->
            currentOnEvent(source, event)
        }

        // add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // when the effect leaves the Composition, remove the observer
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

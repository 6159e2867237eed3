/*
 * Shared Compose helpers: a shimmer brush, a snackbar host aligned to the top, a dimmed busy
 * overlay, a no-internet dialog, and a routine that downloads a video so it can be shared.
 * ShareVideoFile sets the caller's showBusy flag to true, builds a DownloadManager request, and
 * registers a DownloadCompleteReceiver for download-complete broadcasts before it enqueues the
 * request. That receiver gets the same showBusy state, the download manager and the item. The
 * composable itself never sets showBusy back to false.
 */
package com.eldetec.gg.allstar.common.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography

import app.user.ShareItem

import java.io.File

/**
 * A stateless holder, so every helper is called as ComposeUtils.X from other composables.
 */
object ComposeUtils {
    @Composable
    fun createBrush(shimmer: Boolean): Brush {
        // The true branch returns an animated brush and the false branch returns a brush that
        // draws nothing, so callers can pass the result to background() either way.
        return if (shimmer) {
            val shimmerColor = listOf(
                LocalColors.current.gradientStart,
                LocalColors.current.gradientEnd
            )

            val transition = rememberInfiniteTransition()
            // The value sweeps from 0 to 1300 px over 1500 ms, then jumps back to 0 because of
            // Restart rather than Reverse.
            val translateAnimation = transition.animateFloat(
                initialValue = 0f,
                targetValue = 1300f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1500),
                    repeatMode = RepeatMode.Restart,
                ),
            )
            // The gradient band lies on the diagonal and is 100 px long. At a value of 650 it runs
            // from (650,650) to (750,750). Mirror tiling reflects the two colours past both ends,
            // so the whole area shows repeating stripes that slide as the value grows.
            Brush.linearGradient(
                colors = shimmerColor,
                start = Offset(translateAnimation.value, translateAnimation.value),
                end = Offset(translateAnimation.value + 100, translateAnimation.value + 100),
                tileMode = TileMode.Mirror,
            )
        } else {
            // Both colours are transparent and start equals end, so this brush leaves whatever is
            // underneath visible.
            Brush.linearGradient(
                colors = listOf(Color.Transparent, Color.Transparent),
                start = Offset.Zero,
                end = Offset.Zero
            )
        }

    }

    @Composable
    fun ShowSnackBar(modifier: Modifier = Modifier, snackbarHostState: SnackbarHostState) {
        // The modifier parameter goes to the Snackbar, not to this Box. The Box always fills its
        // parent so the snackbar sits at the top centre.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(
                    Color.Transparent,
                    shape = RectangleShape
                )
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = {
                    Snackbar(
                        modifier = modifier
                            .clip(RoundedCornerShape(10.dp))
                            .size(50.dp),
                        action = {},
                        containerColor = LocalColors.current.snackbarContainer,
                        content = {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = it.visuals.message,
                                color = LocalColors.current.snackbarText,
                                textAlign = TextAlign.Center
                            )
                        })
                },
            )
        }
    }

    @Composable
    fun ShowBusy() {
        // Fills the whole parent with 60% black. Placing it last inside a Box covers and dims the
        // content drawn before it.
        Box(
            modifier = Modifier
                .background(
                    Color.Black
                        .copy(alpha = 0.6f), shape = RectangleShape
                )
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = LocalColors.current.busyIndicator,
            )
        }
    }

    /**
     * The lint suppression covers the call below API 33, which passes no export flag to
     * registerReceiver.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Composable
    fun ShareVideoFile(
        shareItemObject: ShareItem,
        showBusy: MutableState<Boolean>,
    ) {
        val context = LocalContext.current
        // Keyed on the item, so recomposition with the same item does not download again. A new
        // item cancels the pending block and starts a fresh download. Each run that reaches
        // registration adds one more receiver.
        LaunchedEffect(shareItemObject) {
            // Set before any work so the overlay appears while the request is built and queued.
            showBusy.value = true
            val file: File?
            val API_VERSION = Build.VERSION.SDK_INT
            // From API 29 the file goes in the app-specific Downloads directory, and the item's
            // title is used as the file name.
            if (API_VERSION >= Build.VERSION_CODES.Q) {
                file =
                    File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path ?: ""}/${shareItemObject.title}")

            } else {
                // Below Q the destination is a file named after the title inside the external
                // cache directory.
                file = File(context.externalCacheDir, "${shareItemObject.title}")
            }

            // Relative links are resolved against the app's base URL
            val url =
                if (!shareItemObject.videoUri.toString().startsWith("https://")) {
                    Uri.parse(AppConfig.BASE_URL + shareItemObject.videoUri)
                } else {
                    shareItemObject.videoUri
                }
            // Hidden visibility means the system shows no download notification, so only the
            // in-app busy overlay signals progress. Metered and roaming networks are both allowed.
            val request = DownloadManager.Request(url)
                .setTitle(shareItemObject.title)
                .setDescription(context.getString(R.string.downloading))
                .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_HIDDEN
                )
                .setDestinationUri(Uri.fromFile(file))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

            val downloadManager: DownloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // From API 33 registerReceiver needs an export flag. RECEIVER_EXPORTED lets the
            // broadcast sent by the system DownloadManager reach this receiver.
            if (API_VERSION >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    DownloadCompleteReceiver(
                        downloadManager,
                        showBusy,
                        shareItemObject,
                    ),
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED,
                )
            } else {
                context.registerReceiver(
                    DownloadCompleteReceiver(
                        downloadManager,
                        showBusy,
                        shareItemObject,
                    ),
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }
            // Enqueued only after the receiver is registered, so a fast completion broadcast is
            // not missed. The returned download id is not kept.
            downloadManager.enqueue(request)
        }
    }

    /**
     * Title and description are nullable, but both are unwrapped with !!. Passing an explicit null
     * throws when the dialog is composed, while leaving them out uses the placeholder defaults.
     */
    @Composable
    fun NoInternetDialog(
        title: String? = "Message",
        desc: String? = "Your Message",
        onDismiss: () -> Unit,
    ) {
        // Turning off the platform default width lets the content span the whole window. A back
        // press or a tap outside calls onDismiss.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
            ) {
                // The image and the column both sit in this Box, so they overlap. The column's 16
                // dp padding, the 24 dp spacer and the title's 130 dp top padding push the title
                // down 170 dp, just inside the 180 dp image.
                Box(
                    modifier = Modifier
                        .background(
                            shape = RoundedCornerShape(25.dp),
                            color = LocalColors.current.dialogBackground
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_no_internet),
                        contentDescription = null, contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .size(180.dp)
                            .fillMaxWidth()
                    )
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.size(24.dp))
                        Text(
                            text = title!!,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(top = 130.dp)
                                .fillMaxWidth(),
                            style = LocalTypography.current.h1_,
                            color = LocalColors.current.bodyText
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(
                            text = desc!!,
                            color = LocalColors.current.bodyText,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(start = 25.dp, top = 10.dp, end = 25.dp)
                                .fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.size(24.dp))
                        // Retry calls the same onDismiss as dismissing the dialog. Any retry logic
                        // is left to the caller's callback.
                        Button(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            onClick = onDismiss,

                            ) {
                            Text(text = "Retry")
                        }
                        Spacer(modifier = Modifier.size(24.dp))
                    }
                }

            }
        }
    }

}

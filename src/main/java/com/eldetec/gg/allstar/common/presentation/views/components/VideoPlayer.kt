package com.eldetec.gg.allstar.common.presentation.views.components

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.user.ClipItem
import com.eldetec.gg.allstar.localClipsPagerViewModel

/**
 * The video of one pager page: an ExoPlayer looping uri in a PlayerView (built by
 * VideoPlayerFactory, released by VideoPlayerDisposableEffect when the page leaves composition).
 * It plays only while shouldAutoStart holds, is silent while the pager is muted or the clip is in
 * the muted list, and marks its page as failed when the video can't be played.
 */
@Composable
fun myVideoPlayer(uri: Uri, clipItem: ClipItem?, shouldAutoStart: Boolean, page: Int): PlayerView {
    val context = LocalContext.current
    val clipsPagerViewModel = localClipsPagerViewModel.current
    // This is keyed on uri. Recompositions keep the same player, and a new uri builds a fresh one.
    val exoPlayer = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            // REPEAT_MODE_ONE loops the single item endlessly.
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    // The contains check keeps each page at most once in failedPages.
                    if (!clipsPagerViewModel.failedPages.contains(page)) clipsPagerViewModel.failedPages.add(page)
                }
            })
            // prepare starts loading at once, so a page is buffered before shouldAutoStart turns
            // true.
            prepare()
        }
    }
    // The view is keyed on uri like the player, so both are replaced together.
    val playerView = remember(uri) { PlayerView(context) }
    val muted = clipsPagerViewModel.isMutedState.value ||
            clipsPagerViewModel.mutedClipIds[clipItem?.clip?.clipId ?: ""] == true
    // Volume and playWhenReady are set on every recomposition, so mute and auto-start changes
    // apply without rebuilding the player.
    exoPlayer.volume = if (muted) 0f else 1f
    exoPlayer.playWhenReady = shouldAutoStart
    // This is keyed on exoPlayer, so a uri change disposes the old player before the new one is
    // used.
    DisposableEffect(exoPlayer, effect = VideoPlayerDisposableEffect(exoPlayer))
    AndroidView(
        factory = VideoPlayerFactory(playerView, exoPlayer, clipsPagerViewModel),
        modifier = Modifier.fillMaxSize()
    )
    return playerView
}

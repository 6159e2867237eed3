/*
 * Builds the view factory for a clip's player view and handles tap-to-toggle playback. The factory
 * returns the same PlayerView it was given, set up with the ExoPlayer and full-size layout params.
 * A tap pauses a playing clip and mutes it through the view model, or otherwise starts playback
 * and unmutes, logging each switch.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.AppLogger

internal class VideoPlayerFactory(
    private val playerView: PlayerView,
    private val exoPlayer: ExoPlayer,
    private val clipsPagerViewModel: ClipsPagerViewModel,
) : (Context) -> PlayerView {

    /**
     * The Context argument is unused, and every call configures and returns the same playerView
     * instance.
     */
    override fun invoke(it: Context) = playerView.apply {
        hideController()
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        player = exoPlayer
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The listener reads the player again on each tap, so it acts on whatever player the view
        // holds at that moment.
        setOnClickListener {
            togglePlayback(this, clipsPagerViewModel)
        }
    }

    companion object {
        private fun togglePlayback(
            playerView: PlayerView,
            clipsPagerViewModel: ClipsPagerViewModel
        ) {
            val player = playerView.player
            // A null player counts as not playing, and then the calls in the else branch do
            // nothing on it.
            if (player?.isPlaying == true) {
                // Clearing playWhenReady stops playback from resuming once buffering finishes.
                playerView.player?.playWhenReady = false
                playerView.player?.pause()
                // Muting in the view model follows the pause, so pausing also sets the muted state
                // to true.
                clipsPagerViewModel.setMuted(true)
                AppLogger.log(
                    Throwable().stackTrace[0].fileName + ":" + Throwable().stackTrace[0].lineNumber + ":" + Thread.currentThread().name +
                    "}, ******* PAUSE *******"
                )
            } else {
                playerView.player?.play()
                clipsPagerViewModel.setMuted(false)
                AppLogger.log(
                    Throwable().stackTrace[0].fileName + ":" + Throwable().stackTrace[0].lineNumber + ":" + Thread.currentThread().name +
                    "}, ******* PLAY *******"
                )
            }
        }
    }
}

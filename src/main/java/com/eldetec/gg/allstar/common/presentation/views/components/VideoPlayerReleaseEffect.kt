/*
 * A disposable effect result that frees the ExoPlayer when the effect is disposed.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerReleaseEffect(private val exoPlayer: ExoPlayer) :
    DisposableEffectResult {
    override fun dispose() {
        // After release this ExoPlayer instance can't be used again.
        exoPlayer.release()
    }
}

/*
 * Adapts player cleanup to the function shape that a disposable effect expects, tying an
 * ExoPlayer's release to the effect's disposal.
 */
package com.eldetec.gg.allstar.common.presentation.views.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

internal class VideoPlayerDisposableEffect(
    private val exoPlayer: ExoPlayer
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The scope is ignored; disposing the returned result releases the player.
     */
    override fun invoke(disposableEffect: DisposableEffectScope) = VideoPlayerReleaseEffect(
        exoPlayer
    )
}

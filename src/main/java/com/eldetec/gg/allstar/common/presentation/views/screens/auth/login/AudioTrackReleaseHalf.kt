package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import android.media.AudioTrack
import android.os.Handler

import androidx.compose.runtime.p_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink

/**
 * The library half of the decompiled TaskRunnable (any mode but 0): media3's DefaultAudioSink
 * releasing an audio track (R8 merged it into the same class). Library internals, kept out of
 * the build.
 */
class AudioTrackReleaseHalf(
    val first: Any?, val second: Any?, val third: Any?, val fourth: Any?,
    val fifth: Any?,
) : Runnable {
    override fun run() {
        // The arguments are positional and untyped. A wrong type fails here with a
        // ClassCastException before the track is touched. Only second may be null.
        val audioTrack = first as AudioTrack
        val listener = second as AudioSink.b_2?
        val listenerNotificationHandler = third as Handler
        val listenerNotificationRunnable = fourth as AudioSink.a_2
        val actualAudioTrack = fifth
        // The finally steps run even when flush or release throws. An exception from them then
        // replaces the first one.
        try {
            // Flush before release so no queued audio is played after teardown.
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // Listener is notified only if its handler's thread still runs; posting to a
            // dead looper would be lost.
            if (listener != null && listenerNotificationHandler.looper.thread.isAlive) {
                listenerNotificationHandler.post(
                    io.sentry.okhttp.a_2(listener, 3, listenerNotificationRunnable)
                )
            }
            actualAudioTrack as p_2
            actualAudioTrack.c()
            // Shared counter of pending releases; the last one shuts down and clears the
            // executor so a later release creates a new one.
            synchronized(DefaultAudioSink.m0) {
                DefaultAudioSink.o0--
                if (DefaultAudioSink.o0 == 0) {
                    DefaultAudioSink.n0.shutdown()
                    DefaultAudioSink.n0 = null
                }
            }
        }
    }
}

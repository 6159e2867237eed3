package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import android.content.Context
import android.media.AudioTrack
import android.os.Handler

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.p_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink

import io.sentry.Sentry

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import com.eldetec.gg.allstar.common.R
import com.eldetec.gg.allstar.common.utils.AppLogger

/**
 * Dispatches on mode: 0 performs a blocking HTTP call and updates UI states; any other value tears
 * down an audio track. Arguments are untyped and cast per mode, so a wrong argument order fails
 * with ClassCastException.
 */
class TaskRunnable(
    val first: Any?, val second: Any?, val third: Any?, val fourth: Any?,
    val fifth: Any?,val mode: Int,
) :
    Runnable {
    override fun run() {
        when(mode){
            0 ->{
                val client: OkHttpClient = first as OkHttpClient
                val request: Request = second as Request
                val showConfirmationToast: MutableState<Boolean> = third as MutableState<Boolean>
                val errorMessage: MutableState<String> = fourth as MutableState<String>
                val context: Context = fifth as Context
                try {
                    // execute blocks, so this must run off the main thread; an empty body makes
                    // JSONObject throw, landing in the generic error path.
                    val response = client.newCall(request).execute().body?.string() ?: ""
                    val jsonObj = JSONObject(response)

                    // A missing status field becomes an empty string and is treated as failure.
                    val response_status: String = try {
                        jsonObj["status"]?.toString() ?: ""
                    } catch (e: Exception) {
                        AppLogger.log(
                            "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, " + "exception=${e.message}"
                        )
                        ""
                    }

                    if (response_status == "ok") {
                        showConfirmationToast.value = true
                        errorMessage.value = ""
                    } else {
                        // On failure the server's msg is shown verbatim; if absent, JSONObject
                        // throws and the generic error text is used.
                        errorMessage.value = jsonObj["msg"].toString()
                    }
                } catch (e: Exception) {
                    // Any network or parse error shows the localized generic message instead of
                    // details.
                    Sentry.captureException(e)

                    val errorText = context.getString(R.string.error_all_star)
                    errorMessage.value = errorText

                    AppLogger.log(
                        "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}" + "}, exception=${e.message}"
                    )
                }
            }
            else ->{
                val audioTrack = first as AudioTrack
                val listener = second as AudioSink.b_2?
                val listenerNotificationHandler = third as Handler
                val listenerNotificationRunnable = fourth as AudioSink.a_2
                val actualAudioTrack = fifth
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
    }
}

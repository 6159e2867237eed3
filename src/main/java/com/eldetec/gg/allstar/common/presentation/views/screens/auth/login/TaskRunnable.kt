package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import android.content.Context

import androidx.compose.runtime.MutableState

import io.sentry.Sentry

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.utils.AppLogger

/**
 * Dispatches on mode: 0 performs a blocking HTTP call and updates UI states. (Any other value tore
 * down an audio track: that half is media3's code that R8 merged into this class; it stays out of
 * the build, in AudioTrackReleaseHalf.kt.) Arguments are untyped and cast per mode, so a wrong
 * argument order fails with ClassCastException.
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
        }
    }
}

/*
 * Asks the backend for a mobile rendering of one clip, on the IO dispatcher because the HTTP call
 * blocks. A JSON body with the clip id and fixed 9:16, 1080x1920 settings is posted with the
 * cached bearer token through the shared OkHttp client. A successful response sets
 * isMobileClipRequested to true. An error status or a thrown exception is reported to Sentry and
 * the app log, and the flag is left unchanged.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import androidx.lifecycle.viewModelScope
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal fun ClipsPagerViewModel.loadClipById(clipId: String) = viewModelScope.launch(Dispatchers.IO) {

    val url = AppConfig.apiBaseUrl + "/items/clip/mobile"
    val mediaType = "application/json".toMediaType()
    val jsonObject = JSONObject().apply {
        put("_id", clipId)
        put("aspectRatio", "9:16")
        put("resolution", "1080x1920")
    }
    AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, jsonObject=$jsonObject")
    // The body is built outside the try, so only the call and the response handling are guarded.
    val body = jsonObject.toString().toRequestBody(mediaType)
    val request = Request.Builder()
        .url(url)
        .method("POST", body)
        .addHeader("Authorization", "Bearer " + AppConfig.cachedToken)
        .addHeader("Content-Type", "application/json")
        .build()

    try {
        // execute() blocks this IO thread until the response arrives or the call throws.
        val response = NetworkUtils.client.newCall(request).execute()
        val responseBody = response.body
        if (response.isSuccessful) {
            // Success here means only an HTTP 2xx status; the body is read for logging and is not
            // checked.
            isMobileClipRequested.value = true
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, SUCCESS! responseBody=${responseBody?.string() ?: ""}")
        } else {
            // The body can only be read once, so it is kept for both reports.
            val errorBody = responseBody?.string() ?: ""
            Sentry.captureMessage("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, error: ${response.message}, responseBody=$errorBody")
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, error: ${response.message}, responseBody=$errorBody")
        }
    } catch (e: Exception) {
        Sentry.captureException(e)
        AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception: ${e.message ?: "Unknown error"}")
    }
}

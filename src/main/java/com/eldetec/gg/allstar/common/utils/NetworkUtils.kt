/*
 * Sends remix requests for the current clip to the API over a shared OkHttp client that logs
 * traffic, reports to Sentry and applies authorization. handleRemix builds a JSON body chosen by
 * RemixType, enqueues the POST, then sets the matching queued flag on the view model. The
 * asynchronous callback either records a log entry on response or reports the exception on
 * failure. Both paths end by clearing the model's remix loading state, as does the catch block for
 * errors raised while building or enqueuing the request.
 */
package com.eldetec.gg.allstar.common.utils

import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.data.AuthorizationInterceptor
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.RemixType
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.google.gson.JsonObject
import io.sentry.Sentry
import io.sentry.android.okhttp.SentryOkHttpEventListener
import io.sentry.android.okhttp.SentryOkHttpInterceptor
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object NetworkUtils {

    /**
     * Built once with the object. Interceptors run in the order added, so logging sees each
     * request before Sentry and AuthorizationInterceptor and each response after them, and the
     * Authorization value is redacted from logged headers.
     */
    val client: OkHttpClient = OkHttpClient.Builder().also { clientBuilder ->
        val loggingInterceptor = HttpLoggingInterceptor().also {
            it.level = HttpLoggingInterceptor.Level.BODY
            it.redactHeader("Authorization")
        }
        val headerInterceptor = AuthorizationInterceptor()

        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.addInterceptor(SentryOkHttpInterceptor())
        clientBuilder.addInterceptor(headerInterceptor)
        clientBuilder.eventListener(SentryOkHttpEventListener())
    }.build()

    /**
     * Returns as soon as the call is enqueued, not when the server answers; the outcome reaches
     * callers only through the model's flags and loading state.
     */
    suspend fun handleRemix(type: RemixType, model: ClipsPagerViewModel) {
        try {
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, handleSurpiseMeClick")
            val remixShareid = model.currentClipLiveData.value?.clip?.clipId ?: ""
            val mediaType = "application/json".toMediaType()
            // Only the flag name differs: SURPRISE_ME sends surpriseMe true and USE_MY_LOADOUT
            // sends defaultCards true, each with the clip id as _id.
            val requestBody = when (type) {
                RemixType.SURPRISE_ME -> {
                    "{\"surpriseMe\": true, \"_id\": \"$remixShareid\"}"
                }

                RemixType.USE_MY_LOADOUT -> {
                    "{\"defaultCards\": true, \"_id\": \"$remixShareid\"}"
                }
            }.toRequestBody(mediaType)
            val request = Request.Builder()
                .url(AppConfig.apiBaseUrl + "/items/clip/remix?queue=true")
                .method("POST", requestBody)
                .addHeader("Authorization", "Bearer ${AppConfig.cachedToken}")
                .addHeader("Content-Type", "application/json")
                .build()

            // enqueue hands the call to OkHttp's dispatcher and returns at once, so this block
            // finishes before any response arrives.
            withContext(Dispatchers.IO) {
                client.newCall(request)
                    .enqueue(object : Callback {
                        override fun onResponse(call: Call, response: Response) {
                            // The callback runs on an OkHttp thread, and the log entry is built
                            // and sent in a separate coroutine on the IO dispatcher.
                            GlobalScope.launch(Dispatchers.IO) {
                                val flurryFunction = when(type) {
                                    RemixType.SURPRISE_ME -> "SurpriseMeRemix"
                                    RemixType.USE_MY_LOADOUT -> "UseMyLoadoutRemix"
                                }
                                val jsonObj = JsonObject()
                                jsonObj.addProperty("function", flurryFunction)
                                // stackTrace[0] of a new Throwable gives the file and line of this
                                // expression itself.
                                jsonObj.addProperty("file", Throwable().stackTrace[0].fileName)
                                jsonObj.addProperty("lineNo", Throwable().stackTrace[0].lineNumber)
                                jsonObj.addProperty("protocol", response.protocol.name)
                                jsonObj.addProperty("code", response.code)
                                jsonObj.addProperty("message", request.url.toString())
                                jsonObj.addProperty("remixShareId", remixShareid)
                                sendLogEntry(jsonObj)
                                model.setRemixLoading(false)
                            }
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            e.printStackTrace()
                            Sentry.captureException(e)
                            model.setRemixLoading(false)
                        }
                    })
            }

            // Runs right after enqueuing and before the response, so a queued flag is set even
            // when the request later fails.
            when (type) {
                RemixType.SURPRISE_ME -> model.isSurpriseMeRemixQueued.value = true
                RemixType.USE_MY_LOADOUT -> model.isLoadoutRemixQueued.value = true
            }
        } catch (e: Exception) {
            val functionException = when(type) {
                RemixType.SURPRISE_ME -> "SurpriseMeRemix Exception"
                RemixType.USE_MY_LOADOUT -> "Use my loadout Remix Exception"
            }
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, $functionException: ${e.message}")
            e.printStackTrace()
            Sentry.captureException(e)
            model.setRemixLoading(false)
        }
    }

}

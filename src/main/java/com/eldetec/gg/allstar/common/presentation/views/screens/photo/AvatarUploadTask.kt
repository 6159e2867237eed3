/*
 * Uploads a JPEG avatar in two network steps and blocks the calling thread throughout. It first
 * asks the media service, using the cached bearer token, for an upload URL and a storage key, then
 * PUTs the image bytes to that URL. Only after a successful upload is the key saved through
 * DBManager and the cached client's avatar URL rebuilt from the media base URL and the key. Any
 * exception ends the task and is reported to Sentry.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.photo

import android.content.Context

import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import com.apollographql.apollo3.api.Optional

import io.sentry.Sentry

import java.util.UUID

import kotlinx.coroutines.runBlocking

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class AvatarUploadTask(
    private val imageData: ByteArray,
    private val context: Context
) : Runnable {
    override fun run() {
        try {
            val authToken = AppConfig.cachedToken
            val client = NetworkUtils.client
            // A fresh random name is made on each run and sent as the .jpg file name.
            val fileName = UUID.randomUUID().toString()
            val fullUrl = "${AppConfig.mediaUploadUrl}?requestType=avatar&fileName=$fileName.jpg"
            val uploadEndpoint = fullUrl.toHttpUrlOrNull()!!.newBuilder().build()

            // ✅ Get upload URL
            val getUrlRequest = Request.Builder()
                .url(uploadEndpoint.toString())
                .addHeader("Authorization", "Bearer $authToken")
                .build()

            val getUrlResponse = client.newCall(getUrlRequest).execute()
            // A missing body becomes an empty string, which JSONObject rejects; that exception,
            // like a missing "data" field, is handled by the outer catch.
            val json = JSONObject(getUrlResponse.body?.string() ?: "")
            val uploadUrl = json.get("data").toString()

            // ✅ Upload image
            val mediaType = "image/jpeg".toMediaTypeOrNull()
            val requestBody = imageData.toRequestBody(mediaType)
            val uploadRequest = Request.Builder()
                .url(uploadUrl)
                .put(requestBody)
                .addHeader("Content-Type", "image/jpeg")
                .build()

            val uploadCall = client.newCall(uploadRequest)
            // An upload failure is reported here and ends the task, so the avatar key and cached
            // avatar are only updated once the image is stored.
            try {
                // An error status is treated as a failure.
                uploadCall.execute().use { response ->
                    if (!response.isSuccessful) error("Upload failed with status ${response.code}")
                }
            } catch (e: Exception) {
                // Logs the file and line of this call site together with the thread name.
                AppLogger.e(
                    Throwable().stackTrace[0].fileName + ":" + Throwable().stackTrace[0].lineNumber + ":" +
                        Thread.currentThread().name + "}, exception=" + e.message
                )
                e.printStackTrace()
                Sentry.captureException(e)
                // Returning here keeps the outer catch from reporting the same failure to Sentry a
                // second time.
                return
            }

            // ✅ Update avatar key
            val key = json.get("key").toString()
            // runBlocking waits for the suspend update, so the key is stored before the cached URL
            // changes.
            runBlocking { DBManager.getInstance(context).updateAvatarKey(Optional.Present(key)) }

            // ✅ Update cached client
            val imageURL = AppConfig.mediaBaseUrl + key
            // If no client is cached, this does nothing.
            AppConfig.cachedClient?.userAvatar = imageURL

        } catch (e: Exception) {
            e.printStackTrace()
            Sentry.captureException(e)
        }
    }
}

/*
 * Handles the OkHttp result of a request that carries an FCM token. A failure is printed and
 * reported to Sentry, while a response body is parsed off the main thread and its status, HTTP
 * details and either an error id or the cached user and token are collected into a JSON object.
 */
package com.eldetec.gg.allstar

import com.google.gson.JsonObject
import io.sentry.Sentry
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class FCMKtSendTokenToServerCallback(private val token: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        Sentry.captureException(e)
    }

    override fun onResponse(call: Call, response: Response) {

        // Runs on the IO dispatcher; an exception here, such as a null body parsed as an empty
        // string or a missing status key, goes to Sentry.
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Sentry.captureException(e) }) {
            val socketResponse = JSONObject(response.body?.string() ?: "")
            val status = socketResponse.get("status").toString()

            val map = JsonObject().apply {
                addProperty("function", "getFCMTokenForUser")
                addProperty("file", Throwable().stackTrace[0].fileName)
                addProperty("lineNo", Throwable().stackTrace[0].getLineNumber())
                addProperty("protocol", response.protocol.name)
                addProperty("code", response.code)
                addProperty("message", response.message)
                addProperty("status", status)
            }
            if (response.code != 200)
                map.addProperty("errorId", socketResponse.get("errorId").toString())
            else {
                map.addProperty("user", AppConfig.cachedClient?.username.toString())
                map.addProperty("user_token", "FCM token: $token")
            }
        }
    }
}

package com.eldetec.gg.allstar

import androidx.compose.foundation.text.modifiers.g_2
import com.google.gson.q_2
import io.sentry.Sentry
import java.io.IOException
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

        // The body is read on the IO dispatcher because string() blocks and consumes the stream
        // once.
        GlobalScope.launch(Dispatchers.IO) {
            // A null body becomes an empty string, which JSONObject rejects with a JSONException.
            val socketResponse = JSONObject(response.body?.string() ?: "")
            // get throws when "status" is missing, so a body without it ends the coroutine here.
            val status = socketResponse.get("status").toString()

            val map = q_2().apply {
                l("function", "getFCMTokenForUser")
                l("file", g_2.s()[0].getFileName())
                k(Throwable().stackTrace[0].getLineNumber(), "lineNo")
                l("protocol", response.protocol.name)
                k(response.code, "code")
                l("message", response.message)
                l("status", status)
            }
            if (response.code != 200)
                // Failure bodies must carry "errorId", otherwise get throws.
                map.l("errorId", socketResponse.get("errorId").toString())
            else {
                // A null cached client is recorded as the text "null".
                map.l("user", AppConfig.cachedClient?.username.toString())
                map.l("user_token", "FCM token: $token")
            }
        }
    }
}

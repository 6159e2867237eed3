package com.eldetec.gg.allstar

import android.content.Context
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.google.firebase.messaging.RemoteMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * What AllstarFirebaseMessagingService does with a push and a new token. Each call runs on the
 * caller's (background) thread and calls onDone when its work is handed off.
 */
object SharedRepository {
    /**
     * One client serves every call, so its connection pool and threads are shared.
     */
    private val client = OkHttpClient()

    /** A push with a trigger id becomes a system notification (DispatchRunnable kind 0). */
    fun handleWatchMessage(service: AllstarFirebaseMessagingService, message: RemoteMessage, onDone: () -> Unit) {
        // run() is called directly, so the notification is dispatched on the caller's thread
        // before onDone.
        DispatchRunnable(service, 0, message).run()
        onDone()
    }

    /**
     * A data push without a trigger id shows nothing; it only marks that there are unread
     * notifications, which the service does for every push.
     */
    fun handleGeneralDataMessage(context: Context, message: RemoteMessage) {
        // This only logs the push. The service marks the unread notifications itself.
        AppLogger.log("SharedRepository: data message without triggerId: ${message.data}")
    }

    /**
     * Registers the FCM token for the session whose token is deviceKey; the answer is logged by
     * FCMKtSendTokenToServerCallback.
     */
    fun registerPushToken(context: Context, deviceKey: String, token: String, avatar: String, onDone: () -> Unit) {
        val body = JSONObject().put("token", token).put("avatar", avatar)
        val request = Request.Builder()
            .url(AppConfig.pushTokenUrl)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .addHeader("Authorization", "Bearer $deviceKey")
            .build()
        // enqueue returns at once, so onDone runs before the server answers.
        client.newCall(request).enqueue(FCMKtSendTokenToServerCallback(token))
        onDone()
    }
}

package com.eldetec.gg.allstar

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.eldetec.gg.allstar.common.utils.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The push notifications' actions (AllstarApp registers it for them). The intent carries the push's
 * extras as AllstarFirebaseMessagingService puts them, all as strings. The notification is dismissed,
 * then: ACTION_WATCH, ACTION_VIEW_COMMENT and ACTION_VIEW_FOLLOWER open the app with the same action and
 * extras (MainActivity routes them by triggerId, shareId and _id, as when the notification is tapped);
 * ACTION_WATCH_IN_BROWSER opens the clip's web page; ACTION_CREATE_MOBILE_CLIP requests the 9:16 mobile
 * clip of the clip in "_id" for the signed-in user.
 */
class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The extras are all strings, so the id is parsed. A missing or non-numeric id leaves the
        // notification in place.
        intent.getStringExtra("notificationId")?.toIntOrNull()?.let {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(it)
        }
        // Any other action does nothing. Only the mobile-clip action holds the broadcast open,
        // through goAsync, until its request ends.
        when (intent.action) {
            "ACTION_WATCH", "ACTION_VIEW_COMMENT", "ACTION_VIEW_FOLLOWER" ->
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
                    launch.action = intent.action
                    // This copies every extra from the notification intent, including
                    // notificationId, so MainActivity sees the same values as on a tap.
                    launch.putExtras(intent)
                    // NEW_TASK is required to start an activity from a receiver's context.
                    // CLEAR_TOP reuses a running instance instead of stacking another.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(launch)
                }
            "ACTION_WATCH_IN_BROWSER" -> {
                // With no shareId the bare clipShareUrl is opened.
                val web = Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.clipShareUrl + (intent.getStringExtra("shareId") ?: "")))
                web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(web)
            }
            "ACTION_CREATE_MOBILE_CLIP" -> requestMobileClip(intent.getStringExtra("_id") ?: "", goAsync())
        }
    }

    // The same request as the create-mobile-clip button: portrait 9:16 at 1080x1920.
    private fun requestMobileClip(clipId: String, pending: PendingResult) {
        // A missing _id is sent as an empty string.
        val body = JSONObject().put("_id", clipId).put("aspectRatio", "9:16").put("resolution", "1080x1920")
        val request = Request.Builder()
            .url(AppConfig.apiBaseUrl + "/items/clip/mobile")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .addHeader("Authorization", "Bearer " + AppConfig.cachedToken)
            .build()
        // enqueue runs the call on OkHttp's threads, so onReceive returns at once.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            // Both callbacks call finish exactly once. Without it the pending broadcast is never
            // released.
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.log("NotificationActionReceiver: mobile clip request failed: ${e.message}")
                pending.finish()
            }

            override fun onResponse(call: Call, response: Response) {
                AppLogger.log("NotificationActionReceiver: mobile clip request answered ${response.code}")
                // The body is not read. Closing the response releases its connection.
                response.close()
                pending.finish()
            }
        })
    }
}

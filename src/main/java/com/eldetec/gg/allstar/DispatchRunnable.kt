package com.eldetec.gg.allstar

import android.graphics.BitmapFactory
import android.net.Uri
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.google.firebase.messaging.RemoteMessage
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

// Runs one of several small tasks; kind selects the task, target and data are its inputs. Kind 0 is
// the app's (an FCM message becomes a notification); the library kinds R8 merged into this class are
// in DispatchRunnableLibraryKinds.kt, kept out of the build.
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val data: Any?
) : Runnable {

    /**
     * Kind 0 casts target and data to fixed types, so a mismatched pair throws ClassCastException
     * here.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val allstarFirebaseMessagingService = target as AllstarFirebaseMessagingService
                val remoteMessage = data as RemoteMessage
                val context = allstarFirebaseMessagingService.applicationContext
                val map = remoteMessage.data
                try {
                    val bitmap = try {
                        Uri.parse(map["thumbnail"])
                        // A missing, malformed or unreachable thumbnail throws here and leads to the
                        // bundled fallback image. Undecodable data makes decodeStream return null
                        // instead, and that null bitmap is passed on.
                        val urlConnection = URL(map["thumbnail"]).openConnection() as HttpURLConnection
                        urlConnection.doInput = true
                        urlConnection.connect()
                        val input: InputStream = urlConnection.inputStream
                        BitmapFactory.decodeStream(input)
                    } catch (e: Exception) {
                        try {
                            AppLogger.log(
                                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, ${e.message}"
                            )
                            e.printStackTrace()
                            allstarFirebaseMessagingService.sendToLogzIO(e.message, map, JSONObject())
                            // fall back to the bundled notification image
                            BitmapFactory.decodeResource(allstarFirebaseMessagingService.resources, R.drawable.logo_notification_icon)
                        } catch (e2: Exception) {
                            allstarFirebaseMessagingService.sendToLogzIO(e2.message, map, JSONObject())
                            AppLogger.log(
                                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, EXCEPTION: ${e2.cause}"
                            )
                            e2.printStackTrace()
                            // If even the fallback image fails, no notification is shown for this
                            // message.
                            return
                        }
                    }
                    val triggerId = map["triggerId"]
                    if (triggerId != null) {
                        // A missing triggerId or an unlisted value shows nothing. Four trigger
                        // values share showMobileClipNotification.
                        when (triggerId) {
                            "clip-ready" ->
                                AllstarFirebaseMessagingService.showWatchNotification(context!!, remoteMessage, bitmap)
                            "mobile-clip-ready" ->
                                AllstarFirebaseMessagingService.showMobileClipNotification(context!!, remoteMessage, bitmap)
                            "match-ready" ->
                                AllstarFirebaseMessagingService.showMobileClipNotification(context!!, remoteMessage, bitmap)
                            "squad-clip-ready" ->
                                AllstarFirebaseMessagingService.showMobileClipNotification(context!!, remoteMessage, bitmap)
                            "new-comment" ->
                                AllstarFirebaseMessagingService.showCommentNotification(context!!, remoteMessage, bitmap)
                            "new-follow" ->
                                AllstarFirebaseMessagingService.showFollowNotification(context!!, remoteMessage, bitmap)
                            else -> {
                            }
                        }
                    }
                } catch (e3: Exception) {
                    // Every failure in this branch is reported and swallowed, so run() never
                    // throws for kind 0.
                    allstarFirebaseMessagingService.sendToLogzIO(e3.message, map, JSONObject())
                    AppLogger.log(
                        "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, EXCEPTION: ${e3.cause}"
                    )
                    e3.printStackTrace()
                }
            }
        }
    }
}

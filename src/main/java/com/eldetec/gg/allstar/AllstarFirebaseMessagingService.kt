/*
 * Moves incoming FCM data messages off the delivery thread and provides the notification builders
 * that the handlers can call. onMessageReceived routes each message by whether it has a non-empty
 * triggerId, onNewToken passes a refreshed token on, and sendToLogzIO sends a merged JSON log
 * entry from a background coroutine. The four companion show methods follow one recipe: read
 * fields from message.data with defaults, put them as string extras into a MainActivity intent
 * with an action per type, wrap that in a one-shot PendingIntent, build a big-picture notification
 * on a fixed channel, record analytics, and post it. Each notification's id is also its
 * PendingIntent request code.
 */
package com.eldetec.gg.allstar

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.sendLogEntry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.rudderstack.android.sdk.core.RudderProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Receives push from FCM and shows rich notifications for clips, comments and follows.
 */
class AllstarFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The handling goes to a plain Thread so this method returns at once; the preference write
     * below does not wait for either handler to finish.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Pushes with a trigger id and all other pushes are handled on separate background threads
        val hasTrigger = message.data["triggerId"]?.isNotEmpty() == true
        if (hasTrigger) {
            Thread {
                // The watch path gets the service itself as its context plus an empty callback,
                // while the general path below gets the application context.
                SharedRepository.handleWatchMessage(this, message) {}
            }.start()
        } else {
            Thread {
                SharedRepository.handleGeneralDataMessage(applicationContext, message)
            }.start()
        }
        // This flag is set for every received message, whichever branch ran.
        PrefsDataStore.getInstance(applicationContext).setUserNotifications(true)
    }

    /**
     * Builds a log record from actionObject's fields plus exceptionMessage and the raw message
     * data, then hands it to sendLogEntry on the IO dispatcher; the call returns before the entry
     * is sent.
     */
    fun sendToLogzIO(exceptionMessage: String?, remoteMessageData: Map<String, String>, actionObject: JSONObject) {
        GlobalScope.launch(Dispatchers.IO) {
            // Both org.json objects are round-tripped through their string form to become Gson
            // trees, which is the type sendLogEntry takes; a null exceptionMessage is stored as
            // JSON null.
            val additionalData = JsonParser.parseString(actionObject.toString()).asJsonObject
            additionalData.addProperty("exceptionMessage", exceptionMessage)
            additionalData.add(
                "remoteMessageData",
                JsonParser.parseString(JSONObject(remoteMessageData).toString()).asJsonObject
            )
            sendLogEntry(additionalData)
        }
    }


    /**
     * The new token is forwarded only when AppConfig.cachedToken is non-empty, otherwise nothing
     * is sent from here; a missing profile image goes out as an empty string.
     */
    override fun onNewToken(token: String) {
        val deviceKey = AppConfig.cachedToken
        if (!deviceKey.isNullOrEmpty()) {
            Thread {
                SharedRepository.registerPushToken(applicationContext, deviceKey, token, avatar = AppConfig.getProfileImg(applicationContext) ?: "") {}
            }.start()
        }
    }

    companion object {
        const val LOG_TAG = "AllstarFirebaseMessagingService"

        /**
         * Copies every data entry into an org.json object, keeping the values as strings; an empty
         * data map gives {}.
         */
        fun toJson(message: RemoteMessage): org.json.JSONObject {
            val json = org.json.JSONObject()
            message.data.forEach { (k, v) -> json.put(k, v) }
            return json
        }

        /**
         * Posts the desktop clip-ready notification, whose body tap or action button opens
         * MainActivity with ACTION_WATCH and the message fields as extras; a non-null image serves
         * as both the large icon and the expanded picture.
         */
        fun showWatchNotification(ctx: Context, message: RemoteMessage, image: Bitmap?) {
            // Only the low 32 bits of the clock are kept, so the id can be negative; two posts in
            // the same millisecond get the same id, and the later one replaces the earlier.
            val notificationId = System.currentTimeMillis().toInt()
            // Uses body first, then title, then a fixed text; a key that is present with an empty
            // value still wins, so body "" gives an empty push text.
            val push = message.data.getOrDefault("body", message.data.getOrDefault("title", "Allstar Body"))
            val actionId = 1
            // Missing fields become "". Every value, the ints included, is later turned into a
            // string extra, so watchActionId arrives as "1" and notificationId as its decimal
            // text.
            val data = mapOf(
                "watchActionId" to actionId,
                "notificationId" to notificationId,
                "_id" to (message.data["_id"] ?: ""),
                "body" to push,
                "from" to (message.data["from"] ?: ""),
                "shareId" to (message.data["shareId"] ?: ""),
                "thumbnail" to (message.data["thumbnail"] ?: ""),
                "title" to (message.data["title"] ?: ""),
                "triggerId" to (message.data["triggerId"] ?: "")
            )
            val label = ctx.getString(R.string.label_watch_action)
            val intent = Intent(ctx, MainActivity::class.java).apply {
                // Clears any activities above an existing MainActivity in the task before the
                // intent is delivered.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                action = "ACTION_WATCH"
                data.forEach { putExtra(it.key, "${it.value}") }
            }
            // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. FLAG_ONE_SHOT lets
            // this intent fire once. The per-notification request code keeps it apart from the
            // intents of other notifications.
            val pending = PendingIntent.getActivity(
                ctx, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            // Icon 0 gives the action button no icon; only the label shows.
            val action = NotificationCompat.Action.Builder(0, label, pending).build()

            val title = ctx.getString(R.string.label_clip_ready)
            // On Android 8 and later, the post appears only if a channel with this id exists.
            val builder = NotificationCompat.Builder(ctx, "Clip_Ready_01")
                .setContentTitle(title)
                .setContentText(push)
                .setCategory("new_clip_ready")
                .setSmallIcon(R.drawable.bkg_allstar_intro)
                .setLargeIcon(image)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(action.actionIntent)
                .setAutoCancel(true)
                .addAction(action)
                .setStyle(NotificationCompat.BigPictureStyle().apply<NotificationCompat.BigPictureStyle> {
                    // With no image, the expanded view still shows the title and summary, only
                    // without a picture.
                    image?.let { bigPicture(image) }
                    setBigContentTitle(title)
                    setSummaryText(push)
                })
            val notification: Notification = builder.build()
            val notificationManager = NotificationManagerCompat.from(ctx)
            // When notification permission is denied this only logs; the method still tracks the
            // event and calls notify either way.
            if (ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) Log.e(
                LOG_TAG,
                "{${Throwable().stackTrace[0].fileName}:${
                    Throwable().stackTrace[0].lineNumber
                }:${Thread.currentThread().name}}," + " Manifest.permission.POST_NOTIFICATIONS - NOT GRANTED"
            )
            // Tagged "Desktop" here; the mobile variant reports "Mobile" with the same tracker
            // call.
            AnalyticsTracker.getInstance(ctx).trackClipReadyReceived("Desktop")
            notificationManager.notify(notificationId, notification)
        }

        /**
         * Same flow as showWatchNotification with its own label, channel and category. It forwards
         * clipProperties instead of triggerId and reports the clip as mobile.
         */
        fun showMobileClipNotification(ctx: Context, message: RemoteMessage, image: Bitmap?) {
            val notificationId = System.currentTimeMillis().toInt()
            val push = message.data.getOrDefault("body", message.data.getOrDefault("title", "Allstar Body"))
            val actionId = 1

            val data = mapOf(
                "watchActionId" to actionId,
                "notificationId" to notificationId,
                "_id" to (message.data["_id"] ?: ""),
                "body" to push,
                "from" to (message.data["from"] ?: ""),
                "shareId" to (message.data["shareId"] ?: ""),
                "thumbnail" to (message.data["thumbnail"] ?: ""),
                "title" to (message.data["title"] ?: ""),
                "clipProperties" to (message.data["clipProperties"] ?: "")
            )

            val label = ctx.getString(R.string.label_mobie_watch_action)
            val intent = Intent(ctx, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                action = "ACTION_WATCH"
                data.forEach { putExtra(it.key, "${it.value}") }
            }
            val pending = PendingIntent.getActivity(
                ctx, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val action = NotificationCompat.Action.Builder(0, label, pending).build()

            val title = ctx.getString(R.string.label_mobile_clip_ready)
            val builder = NotificationCompat.Builder(ctx, "Mobile_Clip_Ready_01")
                .setContentTitle(title)
                .setContentText(push)
                .setCategory("new_mobile_clip_ready")
                .setSmallIcon(R.drawable.bkg_allstar_intro)
                .setLargeIcon(image)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(action.actionIntent)
                .setAutoCancel(true)
                .addAction(action)
                .setStyle(NotificationCompat.BigPictureStyle().apply<NotificationCompat.BigPictureStyle> {
                    image?.let { bigPicture(image) }
                    setBigContentTitle(title)
                    setSummaryText(push)
                })
            val notification: Notification = builder.build()
            val notificationManager = NotificationManagerCompat.from(ctx)
            if (ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) Log.e(
                LOG_TAG,
                "{${Throwable().stackTrace[0].fileName}:${
                    Throwable().stackTrace[0].lineNumber
                }:${Thread.currentThread().name}}," + " Manifest.permission.POST_NOTIFICATIONS - NOT GRANTED"
            )
            AnalyticsTracker.getInstance(ctx).trackClipReadyReceived("Mobile")
            notificationManager.notify(notificationId, notification)
        }


        /**
         * Builds a comment notification that opens MainActivity with ACTION_VIEW_COMMENT. Unlike
         * the clip variants, its title comes from the message (default "New comment received"),
         * and the username and message text are passed on with placeholder defaults.
         */
        fun showCommentNotification(ctx: Context, message: RemoteMessage, image: Bitmap?) {
            val notificationId = System.currentTimeMillis().toInt()
            val push = message.data.getOrDefault("body", message.data.getOrDefault("title", "Allstar Body"))
            val pushTitle = message.data.getOrDefault("title", "New comment received")
            val username = message.data.getOrDefault("username", "Username default")
            val comment = message.data.getOrDefault("message", "message default")
            // The action id is sent under commentActionId; clips use watchActionId with 1, and
            // follows use followActionId with 3.
            val actionId = 4
            val data = mapOf(
                "commentActionId" to actionId,
                "notificationId" to notificationId,
                "_id" to (message.data["_id"] ?: ""),
                "body" to push,
                "from" to (message.data["from"] ?: ""),
                "title" to pushTitle,
                "thumbnail" to (message.data["thumbnail"] ?: ""),
                "username" to username,
                "message" to comment,
                "triggerId" to (message.data["triggerId"] ?: ""),
                "shareId" to (message.data["shareId"] ?: ""),
            )
            val label = ctx.getString(R.string.label_commenting_action)
            val intent = Intent(ctx, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                action = "ACTION_VIEW_COMMENT"
                data.forEach { putExtra(it.key, "${it.value}") }
            }
            val pending = PendingIntent.getActivity(
                ctx, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val action = NotificationCompat.Action.Builder(0, label, pending).build()
            // The title, text and style are all set from the message, so two comments from the
            // same sender still get separate notifications with separate ids.
            val existingNotification = NotificationCompat.Builder(ctx, "NEW_COMMENT_01")
            val builder = existingNotification.setContentTitle(pushTitle).setContentText(push)
                .setCategory("new_comment")
                .setSmallIcon(R.drawable.bkg_allstar_intro).setLargeIcon(image)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(action.actionIntent).setAutoCancel(true).addAction(action)
                .setStyle(NotificationCompat.BigPictureStyle().apply<NotificationCompat.BigPictureStyle> {
                    image?.let { bigPicture(image) }
                    setBigContentTitle(pushTitle)
                    setSummaryText(push)
                })
            val notification: Notification = builder.build()
            val notificationManager = NotificationManagerCompat.from(ctx)
            if (ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                Log.e(
                    LOG_TAG,
                    "{${Throwable().stackTrace[0].fileName}:${
                        Throwable().stackTrace[0].lineNumber
                    }:${Thread.currentThread().name}}," + " Manifest.permission.POST_NOTIFICATIONS - NOT GRANTED"
                )
            }
            AnalyticsTracker.getInstance(ctx).trackCommentReceived("Mobile")
            // Rudder tracking is wrapped so that an exception from getting the client or from
            // tracking is only logged and the notification is still posted.
            try {
                AllstarApp.RudderClientHolder.getRudderClient().track(
                    "Android App - Push Notification - New Follow",
                    RudderProperty().putValue("type", "Mobile")
                )
            } catch (exception: Exception) {
                Log.e(
                    LOG_TAG,
                    "{${Throwable().stackTrace[0].fileName}:${
                        Throwable().stackTrace[0].lineNumber
                    }:${Thread.currentThread().name}}," + " exception=${exception.message}"
                )
            }
            notificationManager.notify(notificationId, notification)
        }

        /**
         * Builds a follow notification that opens MainActivity with ACTION_VIEW_FOLLOWER. It is
         * titled by the message's title (default "default title") and passes on username, message
         * and triggerId but no shareId.
         */
        fun showFollowNotification(ctx: Context, message: RemoteMessage, image: Bitmap?) {
            val notificationId = System.currentTimeMillis().toInt()
            val push = message.data.getOrDefault("body", message.data.getOrDefault("title", "Allstar Body"))
            val pushTitle = message.data.getOrDefault("title", "default title")
            val username = message.data.getOrDefault("username", "Username default")
            val comment = message.data.getOrDefault("message", "message default")
            val actionId = 3
            val data = mapOf(
                "followActionId" to actionId,
                "notificationId" to notificationId,
                "_id" to (message.data["_id"] ?: ""),
                "body" to push,
                "from" to (message.data["from"] ?: ""),
                "title" to pushTitle,
                "thumbnail" to (message.data["thumbnail"] ?: ""),
                "username" to username,
                "message" to comment,
                "triggerId" to (message.data["triggerId"] ?: ""),
            )
            val label = ctx.getString(R.string.label_followers_action)
            val intent = Intent(ctx, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // MainActivity tells this intent apart from the comment and watch intents by this
                // action string, since they share the same extra keys.
                action = "ACTION_VIEW_FOLLOWER"
                data.forEach { putExtra(it.key, "${it.value}") }
            }
            val pending = PendingIntent.getActivity(
                ctx, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
            val action = NotificationCompat.Action.Builder(0, label, pending).build()

            val title = ctx.getString(R.string.label_mobile_clip_ready)
            val builder = NotificationCompat.Builder(ctx, "NEW_FOLLOW_01")
                .setContentTitle(pushTitle)
                .setContentText(push)
                .setCategory("new_follower")
                .setSmallIcon(R.drawable.bkg_allstar_intro)
                .setLargeIcon(image)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(action.actionIntent)
                .setAutoCancel(true)
                .addAction(action)
                .setStyle(NotificationCompat.BigPictureStyle().apply<NotificationCompat.BigPictureStyle> {
                    image?.let { bigPicture(image) }
                    setBigContentTitle(pushTitle)
                    setSummaryText(push)
                })
            val notification: Notification = builder.build()
            val notificationManager = NotificationManagerCompat.from(ctx)
            if (ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) Log.e(
                LOG_TAG,
                "{${Throwable().stackTrace[0].fileName}:${
                    Throwable().stackTrace[0].lineNumber
                }:${Thread.currentThread().name}}," + " Manifest.permission.POST_NOTIFICATIONS - NOT GRANTED"
            )
            AnalyticsTracker.getInstance(ctx).trackUserFollowed("Mobile")
            // Same guard as in the comment path: a failure in Rudder tracking cannot stop the
            // notify call below.
            try {
                AllstarApp.RudderClientHolder.getRudderClient().track(
                    "Android App - Push Notification - New Follow",
                    RudderProperty().putValue("type", "Mobile")
                )
            } catch (exception: Exception) {
                Log.e(
                    LOG_TAG,
                    "{${Throwable().stackTrace[0].fileName}:${
                        Throwable().stackTrace[0].lineNumber
                    }:${Thread.currentThread().name}}," + " exception=${exception.message}"
                )
            }
            // Posting with the same id as a visible notification replaces it instead of adding a
            // second one.
            notificationManager.notify(notificationId, notification)
        }
    }

}

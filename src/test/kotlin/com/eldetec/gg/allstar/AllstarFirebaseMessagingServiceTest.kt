/*
 * Drives AllstarFirebaseMessagingService under Robolectric against the shared TestBackend server
 * store. One test feeds a clip-ready data push whose thumbnail the store serves, then checks the
 * posted notification's channel, text and tap intent, and the saved notification flag. The other
 * checks that onNewToken reaches the user record on the backend only while a session token is set.
 * Both poll with waitFor because the service finishes its work on background threads.
 */
package com.eldetec.gg.allstar

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.data.DBManager
import com.google.firebase.messaging.RemoteMessage
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Avatar

/** The FCM service driven as FCM drives it: a push becomes a notification, a new token reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class AllstarFirebaseMessagingServiceTest {
    private val store = TestBackend.server.store
    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(AllstarFirebaseMessagingService::class.java)

    @Test
    fun clipReadyPushPostsAWatchNotificationOnItsChannel() {
        // the clip's thumbnail, served by the stand-in's media store
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // The key is the thumbnail's path after mediaBaseUrl, so the service's fetch of that URL
        // gets this 4×4 PNG.
        synchronized(store) { store.avatars["clips/c2/thumb.jpg"] = Avatar("5eed0000-0000-4000-8000-000000000001", png, "image/png") }
        // The message carries only data and no notification payload, so the notification must come
        // from onMessageReceived itself.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "triggerId" to "clip-ready", "title" to "Clutch 1v4", "body" to "Your clip is ready", "_id" to "c2", "shareId" to "5ca1ab1e-0000-4000-8000-0000000000c2",
            "thumbnail" to AppConfig.mediaBaseUrl + "clips/c2/thumb.jpg"
        )).build())

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = waitFor { manager.allNotifications.firstOrNull() }
        assertEquals("Clip_Ready_01", notification.channelId)
        assertEquals("Your clip is ready", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // savedIntent is the intent wrapped by the PendingIntent, which is what a tap on the
        // notification delivers.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("ACTION_WATCH" to "5ca1ab1e-0000-4000-8000-0000000000c2", tap.action to tap.getStringExtra("shareId"))
        assertTrue(PrefsDataStore.getInstance(app).prefs.getBoolean("user_notifications", false))
    }

    @Test
    fun newTokenIsRegisteredOnlyWithASession() {
        // Clearing the token first makes the next onNewToken run with no session.
        AppConfig.cachedToken = null
        service.onNewToken("fcm-token-signed-out")
        // loginWithEmail returns a pair whose first element is the token, so the session is set
        // without going through the UI.
        AppConfig.cachedToken = runBlocking { DBManager.getInstance(app).loginWithEmail("pixel@example.test", "pixel-pass-3") }.first
        service.onNewToken("fcm-token-1")

        // takeIf stays null until the seeded user's pushTokens contain fcm-token-1, so waitFor
        // keeps polling until that happens.
        waitFor { synchronized(store) { store.users.single { it._id == "5eed0000-0000-4000-8000-000000000003" }.pushTokens.takeIf { "fcm-token-1" in it } } }
        // By now the signed-in token has arrived, and the signed-out token must be on no user at
        // all.
        assertTrue(synchronized(store) { store.users.none { "fcm-token-signed-out" in it.pushTokens } })
    }
}

package com.eldetec.gg.allstar.jobs

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.data.DBManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.geometry.Offset
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 14: notifications and push (J44-J52), signed in as a seed user, through MainActivity and the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotificationsJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val store = TestBackend.server.store
    private val context = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsDataStore.getInstance(context).prefs

    /** A stored session (as a sign-in leaves it), then the app from the launcher. */
    private fun startSignedIn(email: String, password: String): AppDriver {
        val token = runBlocking { DBManager.getInstance(context).loginWithEmail(email, password) }.first
        prefs.edit().putBoolean("onboarding_Viewed", true).putString("logged_in_user_auth_key", token)
            .putString("logged_in_user_id", store.userForToken(token)!!._id).putBoolean("user_notifications", true).commit()
        return AppDriver(compose).launch()
    }

    private val takeovers = synchronized(store) { store.promotions.promos.filter { it.kind == "takeover" } }
    private val seeded = synchronized(store) { store.notifications.toList() }

    /** No takeover announcement covers the tabs in these tests (the promotions jobs show it). */
    @Before
    fun noTakeover() { synchronized(store) { store.promotions.promos.removeAll(takeovers) } }

    @After
    fun signOut() {
        synchronized(store) {
            store.promotions.promos.addAll(0, takeovers)
            store.notifications.clear(); store.notifications.addAll(seeded)
            seeded.forEach { it.read = false }
        }
        prefs.edit().clear().commit()
        AppConfig.cachedToken = null
        AppConfig.cachedClient = null
    }

    @Test
    fun j44BellOpensTheListAndClearsTheDot() {
        val app = startSignedIn("nova@example.test", "nova-pass-1")
        app.click("Profile")
        app.click("show notification screen")
        app.settle(2000)
        assertTrue(app.screenText(), app.shows("Notifications"))
        assertTrue(app.screenText(), app.shows("rook"))
        assertFalse(prefs.getBoolean("user_notifications", true))
        // a follow row's button opens the follower's profile
        app.click("Following")
        app.settle(2000)
        assertFalse(app.screenText(), app.shows("Mark all as read"))
        assertTrue(app.screenText(), app.shows("rook"))
    }

    private fun openNotifications(email: String = "nova@example.test", password: String = "nova-pass-1"): AppDriver {
        val app = startSignedIn(email, password)
        app.click("Profile")
        app.click("show notification screen")
        app.settle(2000)
        return app
    }

    private fun nova() = synchronized(store) { store.notifications.filter { it.userId == "u1" } }

    @Test
    fun j45MarkAllAfterItsConfirmationMarksAllRead() {
        val app = openNotifications()
        app.click("Mark all as read")
        assertTrue(app.shows("Are you sure you want to mark all notifications as read?"))
        app.click("Confirm")
        app.settle(2000)
        assertTrue(nova().all { it.read })
    }

    @Test
    fun j46DeleteAllAfterItsConfirmationDeletesAll() {
        val app = openNotifications()
        app.click("Delete all")
        app.click("Delete and close")
        app.settle(2000)
        assertTrue(nova().isEmpty())
    }

    @Test
    fun j47ClaimableMontageRowOpensTheClipAndItsClaimReachesTheServer() {
        val app = openNotifications()
        app.click("Squad montage: week 2")
        app.settle(2000)
        assertTrue(app.screenText(), app.shows("Claim a montage"))
        app.click("Seek montage")
        app.settle(1500)
        assertEquals("u1", synchronized(store) { store.squadMontages.single { it.clipId == "c7" }.claimedBy })
        synchronized(store) { store.squadMontages.single { it.clipId == "c7" }.claimedBy = null; store.clip("c7")!!.userId = "u4" }

    }

    @Test
    fun j48KebabOpensTheSettingsScreenAndItsButtonTheSystemSettings() {
        val app = startSignedIn("nova@example.test", "nova-pass-1")
        app.click("Profile")
        app.click("profile kebab button")
        app.click("Notification settings")
        assertTrue(app.screenText(), app.shows("Register For Push Notifications"))
        app.click("Email")
        val started = shadowOf(app.activity()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(context.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun j51TappedPushOpensTheClipAndCancelsItsNotification() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val clip = synchronized(store) { store.clip("c2")!! }
        val app = startSignedIn("pixel@example.test", "pixel-pass-3")
        manager.notify(4242, NotificationCompat.Builder(context, "Clip_Ready_01").setSmallIcon(android.R.drawable.star_on).build())
        app.newIntent(Intent(app.activity(), app.activity().javaClass).setAction("ACTION_WATCH")
            .putExtra("watchActionId", "1").putExtra("notificationId", "4242").putExtra("triggerId", "clip-ready")
            .putExtra("shareId", clip.shareId).putExtra("_id", clip._id))
        app.settle(3000)
        assertTrue(shadowOf(manager).activeNotifications.none { it.id == 4242 })
        assertTrue(app.screenText(), app.shows(clip.title))

        // from a cold start, a non-mobile clip opens in the browser
        manager.notify(4243, NotificationCompat.Builder(context, "Clip_Ready_01").setSmallIcon(android.R.drawable.star_on).build())
        val cold = AppDriver(compose).launch(Intent(context, app.activity().javaClass).setAction("ACTION_WATCH")
            .putExtra("watchActionId", "1").putExtra("notificationId", "4243").putExtra("shareId", clip.shareId).putExtra("isMobile", "false"))
        assertEquals(AppConfig.siteBaseUrl + "/clip?clip=" + clip.shareId, shadowOf(cold.activity()).nextStartedActivity.dataString)
        assertTrue(shadowOf(manager).activeNotifications.none { it.id == 4243 })
    }
}

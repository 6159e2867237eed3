/*
 * Drives the notification features through the app: the in-app list (opening it, paging, mark all,
 * delete all, swipe actions, claiming a montage), the settings screen, push-permission prompts,
 * how the FCM service turns data messages into system notifications, and what happens when those
 * notifications are tapped. `startSignedIn` stores a session and sets the `user_notifications` dot
 * preference before the app launches. `seeded` keeps a copy of the store's notification list, and
 * `signOut` puts it back and marks it unread again after each test. Reads and writes of the
 * store's lists lock on the store itself.
 */
package com.eldetec.gg.allstar.jobs

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.PrefsDataStore
import android.Manifest
import android.app.Notification
import com.eldetec.gg.allstar.AllstarFirebaseMessagingService
import com.eldetec.gg.allstar.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import org.robolectric.shadows.ShadowToast
import org.junit.After
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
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

/** Notifications and push, signed in as a seed user, through MainActivity and the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotificationsJobsTest {
    /**
     * The empty rule starts no activity; `AppDriver.launch` or `newIntent` does.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val store = TestBackend.server.store
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the preferences are looked up again on each use rather than once when the test
     * is built.
     */
    private val prefs get() = PrefsDataStore.getInstance(context).prefs

    /**
     * Set by `startSignedIn`; `signOut` checks it so that tests which never launch still clean up.
     */
    private lateinit var app: AppDriver

    /** A stored session (as a sign-in leaves it) with the notification dot set, then the app from the launcher. */
    private fun startSignedIn(email: String, password: String): AppDriver {
        app = AppDriver(compose).signedIn(email, password)
        // The dot is set after the session is stored and before launch, so opening the list has a
        // set dot to clear.
        prefs.edit().putBoolean("user_notifications", true).commit()
        return app.launch()
    }

    /**
     * JUnit 4 creates a new instance for each test, so this copy is taken fresh before each one.
     * `toList` copies the list but not the notification objects, so their `read` flags need the
     * separate reset in `signOut`.
     */
    private val seeded = synchronized(store) { store.notifications.toList() }

    @After
    fun signOut() {
        if (::app.isInitialized) app.finish()
        synchronized(store) {
            // Restores the seeded notifications, which drops rows a test added and brings back
            // rows a test deleted.
            store.notifications.clear(); store.notifications.addAll(seeded)
            // Mark-all and swipe-to-read set `read` on the shared seeded objects, so those flags
            // have to be cleared here.
            seeded.forEach { it.read = false }
        }
    }

    @Test
    fun bellOpensTheListAndClearsTheDot() {
        val app = startSignedIn("nova@example.test", "nova-pass-1")
        app.click("Profile")
        app.click("show notification screen")
        app.settle(2000)
        assertTrue(app.screenText(), app.shows("Notifications"))
        assertTrue(app.screenText(), app.shows("rook"))
        // Opening the list clears the dot preference; the default of true means a missing key
        // would fail this check.
        assertFalse(prefs.getBoolean("user_notifications", true))
        // a follow row's button opens the follower's profile
        app.click("Following")
        app.settle(2000)
        // "Mark all as read" belongs only to the list, so its absence shows the list was left for
        // the profile.
        assertFalse(app.screenText(), app.shows("Mark all as read"))
        assertTrue(app.screenText(), app.shows("rook"))
    }

    @Test
    fun theListLoadsItsNextPageAtItsEnd() {
        // 55 in all: a first page of 50, and the last five once the list reaches its end
        synchronized(store) {
            // 52 old rows plus nova's 3 seeded rows make 55. Their seconds run from 59 for i = 1
            // down to 08 for i = 52, so "Old news 52" is the oldest row and is expected at the
            // very end.
            store.notifications.addAll((1..52).map { i ->
                stubserver.Notification("old$i", "5eed0000-0000-4000-8000-000000000001", "Old news", createdAt = "2024-01-01T00:00:%02dZ".format(60 - i),
                    payload = mutableMapOf("triggerId" to "clip-processed", "title" to "Old news $i", "shareId" to "5ca1ab1e-0000-4000-8000-0000000000c2"))
            })
        }
        val app = openNotifications()
        fun scrollTo(index: Int) { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(index); app.settle(1000) }
        // Index 49 is the 50th row, the end of the first page of 50. Reaching it starts the load
        // of the next page.
        scrollTo(49)
        // Index 54 exists only once the last five rows have been appended.
        scrollTo(54)
        assertTrue(app.screenText(), app.shows("Old news 52"))
    }

    private fun openNotifications(email: String = "nova@example.test", password: String = "nova-pass-1"): AppDriver {
        val app = startSignedIn(email, password)
        app.click("Profile")
        app.click("show notification screen")
        app.settle(2000)
        return app
    }

    /**
     * Copies nova's rows while holding the lock, so the assertions work on a stable list.
     */
    private fun nova() = synchronized(store) { store.notifications.filter { it.userId == "5eed0000-0000-4000-8000-000000000001" } }

    @Test
    fun markAllAfterItsConfirmationMarksAllRead() {
        val app = openNotifications()
        app.click("Mark all as read")
        assertTrue(app.shows("Are you sure you want to mark all notifications as read?"))
        // a tap on the dialog's card is not a tap on the backdrop: the dialog stays
        app.click("Are you sure you want to mark all notifications as read?")
        assertTrue(app.shows("Are you sure you want to mark all notifications as read?"))
        app.click("Confirm")
        app.settle(2000)
        // Confirming marks each of nova's rows read in the store.
        assertTrue(nova().all { it.read })
    }

    @Test
    fun deleteAllAfterItsConfirmationDeletesAll() {
        val app = openNotifications()
        app.click("Delete all")
        app.click("Delete and close")
        app.settle(2000)
        // Confirming deletes every row of nova's from the store.
        assertTrue(nova().isEmpty())
    }

    @Test
    fun claimableMontageRowOpensTheClipAndItsClaimReachesTheServer() {
        val app = openNotifications()
        app.click("Squad montage: week 2")
        app.settle(2000)
        assertTrue(app.screenText(), app.shows("Claim a montage"))
        app.click("Seek montage")
        app.settle(1500)
        // The claim stores nova's id as the claimer of c7's montage.
        assertEquals("5eed0000-0000-4000-8000-000000000001", synchronized(store) { store.squadMontages.single { it.clipId == "c7" }.claimedBy })
        // Clears the claim and sets c7's owner back to ...0004 by hand, because `signOut` restores
        // neither.
        synchronized(store) { store.squadMontages.single { it.clipId == "c7" }.claimedBy = null; store.clip("c7")!!.userId = "5eed0000-0000-4000-8000-000000000004" }

    }

    @Test
    fun kebabOpensTheSettingsScreenAndItsButtonTheSystemSettings() {
        val app = startSignedIn("nova@example.test", "nova-pass-1")
        app.click("Profile")
        app.click("profile kebab button")
        app.click("Notification settings")
        assertTrue(app.screenText(), app.shows("Register For Push Notifications"))
        app.click("Email")
        // Tapping Email starts an activity instead of changing anything on screen; the shadow
        // records the intent it started.
        val started = shadowOf(app.activity()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(context.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun studioAndHistoryAskForPushPermissionAndRecordTheDenial() {
        // Creates the analytics client with the app's write key and data plane URL. The denial
        // event tracked later is read back from `store.events`.
        RudderClient.getInstance(context, AppConfig.ANALYTICS_WRITE_KEY, RudderConfig.Builder().withDataPlaneUrl(AppConfig.ANALYTICS_DATA_PLANE_URL).build())
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // With notifications turned off, Studio and History ask for `POST_NOTIFICATIONS`. The
        // `finally` block turns them back on.
        manager.setNotificationsEnabled(false)
        try {
            val app = startSignedIn("nova@example.test", "nova-pass-1")
            prefs.edit().putBoolean("native_match_history_enabled", false).commit()
            // Holds the previous request, so each answer can check that the last tap made a new
            // request rather than reusing an old one.
            var last: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
            fun answer(granted: Boolean) {
                val request = shadowOf(app.activity()).lastRequestedPermission
                assertTrue("asked again", request !== last && request.requestedPermissions.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS))
                last = request
                // Answers the request the way the system would: 0 is PERMISSION_GRANTED and -1 is
                // PERMISSION_DENIED.
                app.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(if (granted) 0 else -1))
                app.settle()
            }
            // the first denial (Studio) is only toasted; the next one (History) is recorded and tracked
            app.click("Studio")
            answer(false)
            assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast())
            // After the first denial only a toast is shown; the denial key is not even written.
            assertFalse(prefs.contains("push_notifications_denied"))
            // Counts the events before History is opened, so only events sent afterwards are
            // searched.
            val seen = synchronized(store) { store.events.size }
            app.click("History")
            answer(false)
            assertTrue(prefs.getBoolean("push_notifications_denied", false))
            val denied = com.eldetec.gg.allstar.waitFor { synchronized(store) { store.events.drop(seen).lastOrNull { it["event"] == "Android App - Denied Push Notifications" } } }
            // The tracked event carries the signed-in username in its properties.
            assertEquals("nova", (denied["properties"] as Map<*, *>)["username"])
            // a grant asks FCM for its token, which can't be had here: nothing is recorded and the screen stays
            app.click("Studio")
            answer(true)
            app.settle(2000)
            // A later grant does not clear the denial flag stored earlier.
            assertTrue(prefs.getBoolean("push_notifications_denied", false))
            assertFalse(app.activity().isFinishing)
            assertTrue(app.shows("Studio"))
        } finally {
            manager.setNotificationsEnabled(true)
        }
    }

    @Test
    fun swipeARowToMarkItReadOrToDeleteIt() {
        val app = openNotifications()
        fun swipeRow(text: String, toEnd: Boolean) {
            val y = app.node(text).fetchSemanticsNode().boundsInRoot.center.y
            compose.onAllNodes(isRoot()).onFirst().performTouchInput {
                // Swipes across the whole root at the row's vertical center, between 10% and 90%
                // of the width, in the chosen direction over 400 ms.
                val (from, to) = if (toEnd) 0.1f * width to 0.9f * width else 0.9f * width to 0.1f * width
                swipe(Offset(from, y), Offset(to, y), 400)
            }
            app.settle(2000)
        }
        // start to end marks the one row read
        swipeRow("Squad montage: week 2", toEnd = true)
        // Only n3, the montage row, becomes read; the other rows stay unread.
        assertEquals(listOf("n3"), nova().filter { it.read }.map { it._id })
        // end to start asks first, then deletes the one row
        swipeRow("rook", toEnd = false)
        assertTrue(app.screenText(), app.shows("Remove:"))
        // The swipe only opens the "Remove:" confirmation, so all three rows are still there until
        // OK is pressed.
        assertEquals(3, nova().size)
        app.click("OK")
        app.settle(2000)
        // OK deletes n1, rook's follow row, and leaves n2 and n3 in their order.
        assertEquals(listOf("n2", "n3"), nova().map { it._id })
        assertFalse(app.shows("rook followed you"))
    }

    @Test
    fun eachTriggerPostsOnItsChannelWithItsActionAndExtras() {
        // The service is created directly and given messages through `onMessageReceived`, without
        // going through FCM.
        val service = Robolectric.setupService(AllstarFirebaseMessagingService::class.java)
        val nm = context.getSystemService(NotificationManager::class.java)!!
        fun push(vararg data: Pair<String, String>): Notification? {
            // Clears every posted notification and the dot first, so each call sees only the
            // notification from its own message and whether the dot was set again.
            nm.cancelAll()
            prefs.edit().putBoolean("user_notifications", false).commit()
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
            assertTrue(prefs.getBoolean("user_notifications", false))
            // For triggers outside this list, the helper waits a fixed 1.5 s and returns whatever
            // was posted, which is expected to be nothing. For listed triggers it waits until a
            // notification shows up.
            if (data.none { it.first == "triggerId" && it.second in listOf("mobile-clip-ready", "match-ready", "squad-clip-ready", "new-comment", "new-follow") }) {
                Thread.sleep(1500)
                return shadowOf(nm).allNotifications.firstOrNull()
            }
            return waitFor { shadowOf(nm).allNotifications.firstOrNull() }
        }
        val shareId = "5ca1ab1e-0000-4000-8000-0000000000c2"
        for (trigger in listOf("mobile-clip-ready", "match-ready", "squad-clip-ready")) {
            // The three clip-ready triggers share one channel, one action and watchActionId "1",
            // and pass the shareId and clipProperties through to the tap intent.
            val n = push("triggerId" to trigger, "body" to "Your mobile clip is ready", "shareId" to shareId, "clipProperties" to "{\"isMobile\":true}")!!
            val tap = shadowOf(n.contentIntent).savedIntent
            assertEquals(trigger, listOf("Mobile_Clip_Ready_01", "ACTION_WATCH", shareId, "1", "{\"isMobile\":true}"),
                listOf(n.channelId, tap.action, tap.getStringExtra("shareId"), tap.getStringExtra("watchActionId"), tap.getStringExtra("clipProperties")))
            assertEquals("Your mobile clip is ready", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        }
        val comment = push("triggerId" to "new-comment", "title" to "rook commented", "body" to "nice one", "shareId" to shareId)!!
        val commentTap = shadowOf(comment.contentIntent).savedIntent
        // A new-comment push gets its own channel and action, commentActionId "4", and the push
        // title as the notification title.
        assertEquals(listOf("NEW_COMMENT_01", "ACTION_VIEW_COMMENT", "4", shareId, "rook commented"),
            listOf(comment.channelId, commentTap.action, commentTap.getStringExtra("commentActionId"), commentTap.getStringExtra("shareId"), comment.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString()))
        // a push without a thumbnail gets the bundled icon
        val follow = push("triggerId" to "new-follow", "title" to "rook followed you", "_id" to "5eed0000-0000-4000-8000-000000000002", "username" to "rook")!!
        val followTap = shadowOf(follow.contentIntent).savedIntent
        // A new-follow push carries the follower's id in `_id` and uses followActionId "3".
        assertEquals(listOf("NEW_FOLLOW_01", "ACTION_VIEW_FOLLOWER", "3", "5eed0000-0000-4000-8000-000000000002"),
            listOf(follow.channelId, followTap.action, followTap.getStringExtra("followActionId"), followTap.getStringExtra("_id")))
        assertTrue(follow.getLargeIcon() != null)
        // a later clip-ready push opens its own clip, not the one of an earlier push's notification
        val later = push("triggerId" to "mobile-clip-ready", "body" to "Your mobile clip is ready", "shareId" to "5ca1ab1e-0000-4000-8000-0000000000c7")!!
        // The tap intent carries the new shareId, so a later notification does not reuse the
        // extras of an earlier one.
        assertEquals("5ca1ab1e-0000-4000-8000-0000000000c7", shadowOf(later.contentIntent).savedIntent.getStringExtra("shareId"))
        // an unlisted trigger and a push without one post nothing, but still mark unread notifications
        assertTrue(push("triggerId" to "squad-montage", "title" to "x") == null)
        assertTrue(push("title" to "plain data") == null)
    }

    @Test
    fun pushTapsWithIdsThatFailTheIdCheckStayWhereTheyAre() {
        val app = startSignedIn("pixel@example.test", "pixel-pass-3")
        val cpvm = app.cpvm()
        // a clip's own id (not its share id) and a follower id that is no UUID open nothing
        app.newIntent(Intent(app.activity(), app.activity().javaClass).setAction("ACTION_WATCH").putExtra("triggerId", "clip-ready").putExtra("shareId", "c2"))
        app.newIntent(Intent(app.activity(), app.activity().javaClass).setAction("ACTION_VIEW_FOLLOWER").putExtra("triggerId", "new-follow").putExtra("_id", "rook"))
        app.settle(2000)
        // The clip-ready tap must not set c2 as the clip to find.
        assertFalse(cpvm.clipIdToFind == "c2")
        // Neither a single-clip screen nor a profile screen may be open after the two taps.
        assertFalse(app.route().orEmpty(), app.route().orEmpty().startsWith("watchSingleClipScreen") || app.route().orEmpty().startsWith("profileUserScreen"))
    }

    @Test
    fun newFollowTapOpensTheFollowersProfile() {
        val app = startSignedIn("pixel@example.test", "pixel-pass-3")
        val cpvm = app.cpvm()
        app.newIntent(Intent(app.activity(), app.activity().javaClass).setAction("ACTION_VIEW_FOLLOWER")
            .putExtra("triggerId", "new-follow").putExtra("_id", "5eed0000-0000-4000-8000-000000000002"))
        app.settle(3000)
        // The follower's profile is the last one pushed onto `profileUsers`.
        assertEquals("rook", cpvm.profileUsers.lastOrNull()?.username)
        assertTrue(app.screenText(), app.shows("rook"))
    }

    @Test
    fun tappedPushOpensTheClipAndCancelsItsNotification() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val clip = synchronized(store) { store.clip("c2")!! }
        val app = startSignedIn("pixel@example.test", "pixel-pass-3")
        // Posts notification 4242 on the clip-ready channel so the tap, which carries
        // notificationId "4242", has something to cancel.
        manager.notify(4242, NotificationCompat.Builder(context, "Clip_Ready_01").setSmallIcon(android.R.drawable.star_on).build())
        app.newIntent(Intent(app.activity(), app.activity().javaClass).setAction("ACTION_WATCH")
            .putExtra("watchActionId", "1").putExtra("notificationId", "4242").putExtra("triggerId", "clip-ready")
            .putExtra("shareId", clip.shareId).putExtra("_id", clip._id))
        app.settle(3000)
        // Handling the tap cancels the notification whose id it carries.
        assertTrue(shadowOf(manager).activeNotifications.none { it.id == 4242 })
        assertTrue(app.screenText(), app.shows(clip.title))

        // from a cold start, a non-mobile clip opens in the browser
        manager.notify(4243, NotificationCompat.Builder(context, "Clip_Ready_01").setSmallIcon(android.R.drawable.star_on).build())
        // A fresh driver launched without `signedIn` starts the app straight from the tap intent.
        // With isMobile "false", the clip is handed to the browser.
        val cold = AppDriver(compose).launch(Intent(context, app.activity().javaClass).setAction("ACTION_WATCH")
            .putExtra("watchActionId", "1").putExtra("notificationId", "4243").putExtra("shareId", clip.shareId).putExtra("isMobile", "false"))
        // The browser intent's data is the site's clip URL built from the shareId.
        assertEquals(AppConfig.siteBaseUrl + "/clip?clip=" + clip.shareId, shadowOf(cold.activity()).nextStartedActivity.dataString)
        assertTrue(shadowOf(manager).activeNotifications.none { it.id == 4243 })
    }
}

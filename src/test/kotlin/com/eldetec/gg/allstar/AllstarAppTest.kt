package com.eldetec.gg.allstar

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.user.UserObject
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The application class: started from the manifest, its notification receiver, and the session events. */
@RunWith(RobolectricTestRunner::class)
class AllstarAppTest {
    private val store = TestBackend.server.store
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startsFromTheManifestAndItsReceiverHandlesTheNotificationActions() {
        // Robolectric creates the manifest's application class before the test runs.
        assertTrue(app is AllstarApp)
        // single fails if the receiver was never registered or was registered more than once.
        val registered = shadowOf(app).registeredReceivers.single { it.broadcastReceiver === (app as AllstarApp).notificationReceiver }
        assertEquals(
            setOf("ACTION_WATCH", "ACTION_WATCH_IN_BROWSER", "ACTION_CREATE_MOBILE_CLIP", "ACTION_VIEW_FOLLOWER", "ACTION_VIEW_COMMENT"),
            registered.intentFilter.actionsIterator().asSequence().toSet()
        )

        // watch: the app opens with the push's action and extras; in the browser: the clip's page
        app.sendBroadcast(Intent("ACTION_WATCH").putExtra("shareId", "5ca1ab1e-0000-4000-8000-0000000000c2").putExtra("triggerId", "clip-ready"))
        // Broadcasts are delivered on the main looper, so it must run before the started activity
        // can be read.
        shadowOf(Looper.getMainLooper()).idle()
        val watch = shadowOf(app).nextStartedActivity
        assertEquals("${app.packageName}.MainActivity" to "ACTION_WATCH", watch.component!!.className to watch.action)
        assertEquals("5ca1ab1e-0000-4000-8000-0000000000c2", watch.getStringExtra("shareId"))
        app.sendBroadcast(Intent("ACTION_WATCH_IN_BROWSER").putExtra("shareId", "5ca1ab1e-0000-4000-8000-0000000000c2"))
        shadowOf(Looper.getMainLooper()).idle()
        // The browser action opens the clip's page at clipShareUrl followed by the shareId.
        assertEquals(AppConfig.clipShareUrl + "5ca1ab1e-0000-4000-8000-0000000000c2", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun sessionStartReachesTheDataPlaneWithTheUsersName() {
        // The application was created before this test started the stand-in: point the analytics
        // client at it, as the next start of the app would.
        RudderClient.getInstance(app, AppConfig.ANALYTICS_WRITE_KEY, RudderConfig.Builder().withDataPlaneUrl(AppConfig.ANALYTICS_DATA_PLANE_URL).build())
        // The user is set before the foreground change, so the session event carries this name and
        // id.
        AppConfig.cachedClient = UserObject(userId = "5eed0000-0000-4000-8000-000000000001", username = "nova")
        // the process comes to the foreground, as ProcessLifecycleOwner reports it when an activity starts
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            // ON_START is the event that marks the process foreground. The registry is moved step
            // by step to reach it.
            currentState = Lifecycle.State.CREATED
            currentState = Lifecycle.State.STARTED
        }

        val start = waitFor { events().lastOrNull { it["event"] == "Android App - Session Start" } }
        assertEquals("nova", (start["properties"] as Map<*, *>)["username"])
        assertEquals("5eed0000-0000-4000-8000-000000000001", start["userId"])
        assertTrue(events().any { it["type"] == "identify" && (it["traits"] as Map<*, *>)["id"] == "5eed0000-0000-4000-8000-000000000001" })
    }

    private fun events() = synchronized(store) { store.events.toList() }
}

/** Polls until [probe] answers non-null (the app's work runs on background threads), at most 10 s. */
fun <T : Any> waitFor(probe: () -> T?): T {
    // Gives the app 10 s. The probe runs every 50 ms and once more before the check fails with
    // "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        probe()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

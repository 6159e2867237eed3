/*
 * Drives the whole app under Robolectric through AppDriver, against the in-process TestBackend
 * whose store records every request, event, log and error envelope the app sends. Each test goes
 * through start, which signs in or out, commits boolean prefs before launch so pref-dependent
 * branches are already chosen at the first frame, then waits for the first loads. The store is
 * also touched by the server's threads, so every read or change of it is wrapped in
 * synchronized(store). Tests that add promos or processing entries put the seeded lists back in
 * finally blocks, and finish closes any open app and clears the update property and the recorded
 * update flows.
 */
package com.eldetec.gg.allstar.jobs

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.eldetec.gg.allstar.AllstarFirebaseMessagingService
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.ConnectivityCheckLauncher
import com.eldetec.gg.allstar.NetworkStateCallback
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.waitFor
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.messaging.RemoteMessage
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.jvm.internal.Ref

/**
 * The shell's jobs: match history, Studio, the takeover announcement, the update prompt, the offline
 * state and what reaches the stand-in's analytics, log and error-report endpoints, driven through MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShellJobsTest {
    /**
     * Creates no activity of its own: AppDriver.launch starts MainActivity, and this rule only
     * gives the tests a Compose handle on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Seeded data shared by all tests in the process; anything a test adds or replaces here must
     * be restored, or later tests see it.
     */
    private val store = TestBackend.server.store
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Last launched driver, kept so the After method can close it even when an assertion fails
     * partway through a test.
     */
    private var app: AppDriver? = null
    /**
     * Snapshot of the seeded takeover promos; JUnit builds a new instance for each test method, so
     * each test gets its own list.
     */
    private val takeovers = synchronized(store) { store.promotions.promos.filter { it.kind == "takeover" } }

    /**
     * Returns the signed-in driver; settle(2500) gives the launch time to finish its first network
     * loads before the test looks at the screen.
     */
    private fun start(email: String?, password: String?, prefs: Map<String, Boolean> = emptyMap()): AppDriver {
        val a = AppDriver(compose).signedIn(email, password)
        // commit writes synchronously, so the prefs are already stored when launch reads them;
        // apply could still be pending at that point.
        PrefsDataStore.getInstance(context).prefs.edit().apply { prefs.forEach { (k, v) -> putBoolean(k, v) } }.commit()
        app = a.launch()
        a.settle(2500)
        return a
    }
    /**
     * These helpers dereference app with !!, so they may only be called after start or launch has
     * set it.
     */
    private fun cpvm() = app!!.cpvm()
    private fun route() = app!!.route()
    /**
     * Robolectric's shadow only records the URL handed to the WebView; it does not follow
     * redirects or in-page navigation.
     */
    private fun loaded() = shadowOf(app!!.webView()).lastLoadedUrl
    /**
     * A null user matches only requests logged without a user id, which is how signed-out calls
     * are recorded.
     */
    private fun recorded(kind: String, user: String?) = synchronized(store) { store.requests.any { it.kind == kind && it.userId == user } }

    @After
    fun finish() {
        app?.finish()
        // Without clearing it, every later test would start with an update on offer.
        System.clearProperty("app.update.versionCode")
        AppUpdateManager.started.clear()
    }

    @Test
    fun historyTabShowsTheNativeListOrTheWebViewWithTheToken() {
        val a = start("nova@example.test", "nova-pass-1")
        a.click("History")
        assertEquals("matchHistory", route())
        // the static list with its outcome badges, and the games drop-down
        assertTrue(a.shows("Aatrox vs Volibear") && a.shows("VICTORY"))
        a.click("Games Icon")
        assertTrue(a.shows("League of Legends"))
        // The first driver must be finished before the second start, so the second launch gets a
        // fresh activity reading the new pref.
        a.finish()

        // with the pref off: the stand-in's match-history page, with the session's token
        val b = start("nova@example.test", "nova-pass-1", mapOf("native_match_history_enabled" to false))
        b.click("History")
        // The token is appended with "&", so the configured match-history URL must already carry a
        // query string.
        assertEquals("${AppConfig.matchHistoryUrl}&token=${AppConfig.cachedToken}", loaded())
        // The shadow WebView renders nothing, so the page's text is fetched straight from the
        // backend at the loaded URL.
        assertTrue(java.net.URL(loaded()).readText().contains("Match history of nova"))
        assertTrue(recorded("matchHistory", "5eed0000-0000-4000-8000-000000000001"))
    }

    /** Signed out, both variants embed the login. */
    @Test
    fun matchHistorySignedOutShowsTheLoginInBothVariants() {
        // Runs once per pref value; each pass finishes its driver so the next start opens a new
        // activity.
        for (native in listOf(true, false)) {
            val a = start(null, null, mapOf("native_match_history_enabled" to native))
            a.click("History")
            assertEquals("matchHistory", route())
            assertTrue(a.shows("Continue with email"))
            assertFalse(a.shows("Aatrox vs Volibear"))
            a.finish()
        }
    }

    @Test
    fun studioTabOpensStudioAndARemixLandsOnTheProfile() {
        // mako: no clips in processing, so the Studio tab's processing sheet stays empty
        val processing = synchronized(store) { store.processing.toList() }
        // first throws if that user has no remixable clip in the seeded data, which ends the test
        // before anything changes.
        val clip = synchronized(store) { store.clips.first { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.isRemixable } }
        try {
            val a = start("mako@example.test", "mako-pass-4")
            a.click("Studio")
            assertEquals("studio", route())
            // the first-time intro over Studio, then the stand-in's Studio page with the token
            assertTrue(a.shows("Make a clip in the studio."))
            assertEquals("${AppConfig.studioUrl}&token=${AppConfig.cachedToken}", loaded())
            a.web(clip.title)
            a.web("Create remix")
            a.until { route() == "profile" }
            // Only entries added after the snapshot are searched, so seeded entries cannot satisfy
            // the check.
            assertTrue(synchronized(store) { store.processing.drop(processing.size).any { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.clipId == clip._id && it.remixed } })
            a.finish()
            // Restored before the second launch as well, so it sees the seeded list; the finally
            // block covers a failure before this point.
            synchronized(store) { store.processing = processing.toMutableList() }

            // intro seen; a clip deep-linked for remixing opens its remix page
            val b = start("mako@example.test", "mako-pass-4", mapOf("first_time_studio_screen_viewed" to true))
            // Set after launch but before the tab tap, so Studio picks the deep-linked share id up
            // when it opens.
            cpvm().lastDeeplinkId = clip.shareId
            b.click("Studio")
            assertFalse(b.shows("Make a clip in the studio."))
            // The SHARE_ID placeholder in the configured URL is replaced by the clip's shareId,
            // then the token is appended.
            assertEquals("${AppConfig.remixShareUrl.replace("SHARE_ID", clip.shareId)}&token=${AppConfig.cachedToken}", loaded())
        } finally {
            synchronized(store) { store.processing = processing.toMutableList() }
        }
    }

    @Test
    fun takeoverAnnouncementHidesTheTabsAndItsCtaOpensStudio() {
        // Not through start: the takeovers must be in the store before launch, so sign-in and
        // launch are done by hand.
        val a = AppDriver(compose).signedIn("nova@example.test", "nova-pass-1")
        // Inserted at index 0 so the takeovers come ahead of every other promo.
        synchronized(store) { store.promotions.promos.addAll(0, takeovers) }
        try {
            app = a.launch()
            a.until { a.shows(takeovers[0].title!!) }
            assertFalse(a.shows("History"))
            a.click(takeovers[0].buttonCopy!!)
            a.until { route() == "studio" }
            assertFalse(cpvm().hasTakeoverPromos.value)
            assertTrue(a.shows("History"))
            // Closes only the activity scenario, keeping the driver's sign-in, so the next launch
            // is a restart of the same session.
            a.scenario?.close()

            // dismissed: the watch feed and the tabs
            app = a.launch()
            // The store still holds the takeovers, so the second launch shows the announcement
            // again.
            a.until { a.shows(takeovers[0].title!!) }
            a.click(takeovers[0].title!!)
            assertFalse(a.shows(takeovers[0].title!!))
            assertTrue(a.shows("History"))
            assertEquals("watch", route())
        } finally {
            // Removes the same objects added above, putting the promo list back as seeded.
            synchronized(store) { store.promotions.promos.removeAll(takeovers) }
        }
    }

    /** The CTA kinds: a user page loads that profile, studio with a game goes out as a VIEW intent, match-history opens it. */
    @Test
    fun promoCtaKinds() {
        val a = start("nova@example.test", "nova-pass-1")
        cpvm().handlePromoCta(a.activity(), "/u/5eed0000-0000-4000-8000-000000000002")
        a.until { cpvm().profileUser.value?.userId == "5eed0000-0000-4000-8000-000000000002" }

        // A bare path is routed inside the app: the route changes with no intent started.
        cpvm().handlePromoCta(a.activity(), "/match-history")
        a.until { route() == "matchHistory" }

        cpvm().handlePromoCta(a.activity(), "/studio?game=cs2&type=card")
        a.settle(500)
        // Pops the oldest intent Robolectric recorded as started; null if the CTA started none.
        val out = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "/studio?game=cs2&type=card", out?.action to out?.dataString)
        // The VIEW intent leaves the app's own route where the previous CTA put it.
        assertEquals("matchHistory", route())

        cpvm().handlePromoCta(a.activity(), "/studio")
        a.until { route() == "studio" }
        // an absolute link's path starts with a slash as well: it opens match history
        cpvm().handlePromoCta(a.activity(), "https://clips.example/match-history")
        a.until { route() == "matchHistory" }
    }

    @Test
    fun updatePromptOnlyWhenTheStoreOffersOneAndItsActionStartsTheFlow() {
        val a = start("nova@example.test", "nova-pass-1")
        a.click("Watch")
        assertFalse(a.shows("A new version is available"))
        // The view model flags that the update check ran, even though no update was offered and no
        // prompt showed.
        assertTrue(cpvm().checkForUpdatesCheck)
        a.finish()

        // Every later start in this test sees this property until finish clears it.
        System.setProperty("app.update.versionCode", "999")
        val b = start("nova@example.test", "nova-pass-1")
        // The prompt is not shown at launch; it only appears after the Watch tab is tapped.
        assertFalse(b.shows("A new version is available"))
        b.click("Watch")
        b.until { b.shows("A new version is available") }
        b.click("Update")
        assertFalse(b.shows("A new version is available"))
        assertTrue(b.shows("Downloading the update"))
        // Exactly one flow was started: flexible type, version code 999.
        assertEquals(listOf(999 to AppUpdateType.FLEXIBLE), AppUpdateManager.started.toList())
    }

    @Test
    fun losingTheNetworkShowsTheSnackbarAndItsReturnTheDialog() {
        val a = start("nova@example.test", "nova-pass-1")
        val cm = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        assertFalse(a.shows("No network"))
        // Taken before the default network is marked inactive, so the same network object can be
        // passed to both callbacks.
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork!!
        cm.setDefaultNetworkActive(false)
        // runOnIdle calls the callbacks once Compose is idle; toList copies the registered
        // callbacks first, so a callback that unregisters cannot change the list being iterated.
        compose.runOnIdle { cm.networkCallbacks.toList().forEach { it.onLost(network) } }
        a.until { a.shows("No network") }
        cm.setDefaultNetworkActive(true)
        compose.runOnIdle { cm.networkCallbacks.toList().forEach { it.onAvailable(network) } }
        a.until { a.shows("You're back online") }
        assertFalse(a.shows("No network"))
        // The back-online dialog stays until OK is tapped; it does not go away on its own.
        a.click("OK")
        assertFalse(a.shows("You're back online"))
    }

    /** Offline at start: the snackbar shows, and the check that follows hides it once the network is there. */
    @Test
    fun offlineAtStartChecksAgain() {
        // Tests ConnectivityCheckLauncher directly, with no activity, so its snackbar host and
        // connected state can be read.
        val snackbars = SnackbarHostState()
        val connected = mutableStateOf(false)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network the INTERNET capability, so the launcher's check finds a usable
        // connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Unconfined starts the launched coroutine on this thread and runs it until its first
        // suspension.
        ConnectivityCheckLauncher(CoroutineScope(Dispatchers.Unconfined), snackbars, context, connected, cm).invoke()
        // waitFor keeps polling until the lambda returns non-null; takeIf yields null until
        // connected is true and no snackbar is showing.
        waitFor { connected.value.takeIf { it && snackbars.currentSnackbarData == null } }
    }

    /** The callback's flags: one snackbar per loss (a second loss or an unavailable network adds none), transports kept apart. */
    @Test
    fun offlineFlags() {
        val showing = mutableStateOf(false)
        // Mutable boxes the callback writes its transport flags into, read back by the test.
        val wifi = Ref.BooleanRef(); val cellular = Ref.BooleanRef()
        val snackbars = SnackbarHostState()
        val callback = NetworkStateCallback(wifi, cellular, CoroutineScope(Dispatchers.Unconfined), showing, snackbars, context)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork!!
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        // A Wi-Fi-only capability set raises the Wi-Fi flag and leaves cellular down.
        callback.onCapabilitiesChanged(network, caps)
        assertTrue(wifi.element && !cellular.element)
        // A loss raises the showing flag, posts "No network" and lowers both transport flags.
        callback.onLost(network)
        assertTrue(showing.value)
        assertEquals("No network", snackbars.currentSnackbarData?.visuals?.message)
        assertFalse(wifi.element || cellular.element)
        val first = snackbars.currentSnackbarData
        callback.onLost(network)
        callback.onUnavailable()
        // Same snackbar object by identity: neither the second loss nor onUnavailable posted a new
        // one.
        assertTrue(first === snackbars.currentSnackbarData)
        // onAvailable lowers the flag and dismisses the snackbar.
        callback.onAvailable(network)
        assertFalse(showing.value)
        assertNull(snackbars.currentSnackbarData)
    }

    @Test
    fun eventsLogsErrorReportsAndTheGateClientReachTheStandIn() {
        // Signed out, so the gate client's call and the refused clip request below carry no user.
        val a = start(null, null)
        // the gate client's initialize call, answered with an empty configuration
        waitFor { if (recorded("statsig", null)) true else null }
        // a tab tap is tracked with its properties
        val seen = synchronized(store) { store.events.size }
        a.click("History")
        // lastOrNull takes the latest matching tap event, so an earlier tap on another tab cannot
        // be picked.
        val event = waitFor { synchronized(store) { store.events.drop(seen).lastOrNull { it["event"] == "Android App - TabBar Item Tapped" } } }
        assertTrue(event["properties"].toString(), event["properties"].toString().contains("History"))

        // a refused mobile-clip request is reported to the manifest's DSN on the stand-in
        cpvm().requestClip("c1")
        waitFor { synchronized(store) { store.envelopes.firstOrNull { it.toString().contains("Not signed in") } } }

        // a push whose thumbnail can't be had is logged to the stand-in's log endpoint
        val logs = synchronized(store) { store.requests.count { it.kind == "log" } }
        // setupService builds the service and runs its creation; onMessageReceived is then called
        // directly, with no messaging transport involved.
        Robolectric.setupService(AllstarFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
                "triggerId" to "clip-ready", "title" to "Clutch", "_id" to "c2", "thumbnail" to AppConfig.mediaBaseUrl + "clips/none.jpg"
            )).build())
        // First log request after the earlier count; waitFor blocks until one arrives.
        val log = waitFor { synchronized(store) { store.requests.filter { it.kind == "log" }.drop(logs).firstOrNull() } }
        // The log body carries the push's data map, so its triggerId matches the one sent.
        assertEquals("clip-ready", (log.body["remoteMessageData"] as Map<*, *>)["triggerId"])
    }
}

/*
 * Starts the app under Robolectric against TestBackend's store and checks start-up, tab
 * navigation, restoring or dropping a saved session, email, Discord and password-reset flows,
 * first-time setup, sign-up, log-out and token decoding. Before each test the shared driver is
 * signed out, and after it the driver is finished, so no session carries over between tests. A
 * saved session is put in place by committing the auth key and user id prefs before launch, which
 * is where the next start reads them. A cleared session shows up as empty strings in both prefs,
 * not as missing keys, and tests that change seeded users undo it in finally blocks.
 */
package com.eldetec.gg.allstar.jobs

import android.app.NotificationManager
import android.webkit.CookieManager
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.user.UserObject
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.utils.decodeUserJwt
import com.eldetec.gg.allstar.common.utils.hasAuthToken
import com.eldetec.gg.allstar.waitFor
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Start-up, session and sign-in, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartupSessionJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Seeded users, requests and events shared across tests; user objects changed here must be
     * reset.
     */
    private val store = TestBackend.server.store
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads the prefs from the current PrefsDataStore instance.
     */
    private val prefs get() = PrefsDataStore.getInstance(context).prefs
    // A fresh start of the app: no session in memory, the onboarding already seen. The takeover
    // announcement hides the bottom bar until dismissed, and MainActivity's watch route does not show it
    // yet: these jobs run without it, until finish puts it back.
    private val process = AppDriver(compose)

    @Before
    fun newProcess() { process.signedIn(null, null) }

    @After
    fun signOut() { process.finish() }

    /** A saved session from an earlier sign-in, as the next start finds it. */
    private fun savedKey(username: String) = store.token(store.user(username)!!).also {
        // commit stores both values synchronously, so a launch right after finds them.
        prefs.edit().putString("logged_in_user_auth_key", it).putString("logged_in_user_id", store.user(username)!!._id).commit()
    }

    /** The bottom bar's item (other nodes may show the same word), and a tap on it. */
    private fun tabItem(label: String) = hasText(label) and isSelectable()
    /**
     * Waits for the item to exist, taps the first match, then settles so the route has changed
     * before the caller checks it.
     */
    private fun AppDriver.tab(label: String) {
        val item = tabItem(label)
        until("tab $label") { compose.onAllNodes(item).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(item).onFirst().performClick(); settle()
    }

    /**
     * Polls every 200 ms, settling the UI between probes, for up to 10 seconds.
     */
    private fun AppDriver.until(what: String, probe: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // On timeout check throws with the label and the whole screen text, so a failure shows
        // what was on screen.
        while (!probe()) { check(System.currentTimeMillis() < end) { "timed out: $what\n${screenText()}" }; settle(200) }
    }

    /**
     * Takes the first two text fields on the profile tab as the email and the password fields, in
     * that order.
     */
    private fun AppDriver.emailSignIn(email: String, password: String) {
        tab("Profile")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(email)
        fields[1].performTextReplacement(password)
        click("Continue with email")
    }

    @Test
    fun sessionEventsReachTheDataPlaneWithTheUsersName() {
        // the analytics client as this start creates it, pointed at the stand-in's data plane
        RudderClient.getInstance(context, AppConfig.ANALYTICS_WRITE_KEY, RudderConfig.Builder().withDataPlaneUrl(AppConfig.ANALYTICS_DATA_PLANE_URL).build())
        savedKey("nova")
        val app = AppDriver(compose).launch()
        // Waits for the cached user, so the session events below can carry the username.
        app.until("signed in") { AppConfig.cachedClient?.username == "nova" }
        // Event count before the lifecycle changes, so only later events are searched.
        val seen = synchronized(store) { store.events.size }
        // the process comes to the foreground and leaves it, as ProcessLifecycleOwner reports it
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            currentState = Lifecycle.State.CREATED
            currentState = Lifecycle.State.STARTED
            currentState = Lifecycle.State.CREATED
        }
        // Waits for the latest event of that name sent after the count above.
        fun event(name: String) = waitFor { synchronized(store) { store.events.drop(seen).lastOrNull { it["event"] == name } } }
        assertEquals("nova", (event("Android App - Session Start")["properties"] as Map<*, *>)["username"])
        assertEquals("nova", (event("Android App - Session End")["properties"] as Map<*, *>)["username"])
    }

    @Test
    fun channelsAndBackTwiceToExit() {
        val app = AppDriver(compose).launch()
        val nm = context.getSystemService(NotificationManager::class.java)!!
        // Every channel id must exist after launch; the id is the assertion message, so a failure
        // names the missing one.
        listOf("Clip_Ready_01", "Mobile_Clip_Ready_01", "NEW_FOLLOW_01", "NEW_COMMENT_01").forEach { assertNotNull(it, nm.getNotificationChannel(it)) }
        // The first back press only shows the Exit toast and leaves the activity running; the
        // second finishes it.
        app.back()
        assertEquals("Exit", ShadowToast.getTextOfLatestToast())
        assertFalse(app.activity().isFinishing)
        app.back()
        assertTrue(app.activity().isFinishing)
    }

    @Test
    fun eachTabOpensItsRouteAndTheBadgeCountsProcessingClips() {
        savedKey("nova")
        val app = AppDriver(compose).launch()
        app.until("signed in") { AppConfig.cachedClient?.username == "nova" }
        // Seeded processing entries of that user with work remaining; the test needs at least one.
        val open = synchronized(store) { store.processing.count { it.userId == "5eed0000-0000-4000-8000-000000000001" && it.remaining() > 0 } }
        assertTrue(open > 0)
        // The badge passes only when the view model's pageIndexState equals the count and the same
        // number is on screen.
        app.until("badge") { app.cpvm().pageIndexState.intValue == open && app.shows("$open") }
        // Visits every tab and ends on Watch; the label is the assertion message, so a failure
        // names the tab.
        listOf("Studio" to "studio", "History" to "matchHistory", "Discover" to "discover", "Profile" to "profile", "Watch" to "watch")
            .forEach { (label, route) ->
                app.tab(label); assertEquals(label, route, app.route())
                compose.onAllNodes(tabItem(label)).onFirst().assertIsSelected()
            }
    }

    @Test
    fun restoreTheSessionOrDropARefusedKey() {
        val key = savedKey("nova")
        var app = AppDriver(compose).launch()
        app.until("Me loaded") { AppConfig.cachedClient?.username == "nova" }
        // The restored token is the saved key itself.
        assertEquals(key, AppConfig.cachedToken)
        app.tab("Profile")
        assertTrue(app.shows("nova"))

        // a key the stand-in refuses (its signature broken): signed out, the key cleared
        AppConfig.cachedToken = null; AppConfig.cachedClient = null
        // Only the key is tampered with; the user id pref keeps its saved value until the app
        // clears it.
        prefs.edit().putString("logged_in_user_auth_key", key.dropLast(2) + "xx").commit()
        app = AppDriver(compose).launch()
        // Waits for an empty string, not null: a refused key is cleared by writing "".
        app.until("key cleared") { prefs.getString("logged_in_user_auth_key", null) == "" }
        assertFalse(hasAuthToken())
        assertEquals("", prefs.getString("logged_in_user_id", null))
        app.tab("Profile")
        assertTrue(app.shows("Continue with email"))
    }

    @Test
    fun emailSignInFromTheProfileTab() {
        val app = AppDriver(compose).launch()
        app.tab("Profile")
        // With both fields empty, the click shows a required-field error.
        app.click("Continue with email")
        assertTrue(app.shows("This field is required"))
        app.emailSignIn("rook@example.test", "wrong")
        app.until("error") { app.shows("Invalid email or password") }
        // A failed sign-in stores no token.
        assertFalse(hasAuthToken())

        app.emailSignIn("rook@example.test", "rook-pass-2")
        app.until("signed in") { app.shows("rook") && !app.shows("Continue with email") }
        // The stored key must be one the backend maps to the signed-in user's id.
        assertEquals("5eed0000-0000-4000-8000-000000000002", store.userForToken(prefs.getString("logged_in_user_auth_key", null))?._id)
        assertEquals("5eed0000-0000-4000-8000-000000000002", prefs.getString("logged_in_user_id", null))
        // After sign-in the app stays on the profile route.
        assertEquals("profile", app.route())
    }

    /**
     * At Robolectric's default width: under a wider qualifier a dialog holding a text field never lets
     * Compose go idle (robolectric/robolectric#8460).
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    fun forgotPasswordThroughTheDialog() {
        val app = AppDriver(compose).launch()
        app.tab("Profile")
        app.click("Forgot password")
        app.until("dialog") { app.shows("Enter your email to reset your password.") }
        val sent = synchronized(store) { store.requests.count { it.kind == "resetPassword" } }
        fun send(email: String) {
            // Takes the last text field, the dialog's, since the profile screen's own fields come
            // before it.
            compose.onAllNodes(hasSetTextAction()).run { get(fetchSemanticsNodes().size - 1) }.performTextReplacement(email)
            app.click("Send")
        }
        send("rook-at-example")
        // A malformed address only shows an error; the dialog stays open for another try.
        app.until("error") { app.shows("Invalid email") }
        send("rook@example.test")
        app.until("thanks") { app.shows("Thank you") && app.shows("Check your email") }
        // Counts reset requests logged for that user id; sent was taken over all reset requests
        // before the dialog was used.
        assertEquals(sent + 1, store.requests.count { it.kind == "resetPassword" && it.userId == "5eed0000-0000-4000-8000-000000000002" })
    }

    @Test
    fun discordSignInThroughTheWebView() {
        val app = AppDriver(compose).launch()
        app.tab("Profile")
        app.click("Continue with Discord")
        app.web("")
        // The path is asked for the login flow, with the app as referrer.
        assertTrue(shadowOf(app.webView()).lastLoadedUrl, shadowOf(app.webView()).lastLoadedUrl.startsWith("${AppConfig.siteBaseUrl}/authenticate/discord?referrer=mobile_app&flow=login"))
        // the user picks their account on the stand-in's page; its script hands the token to the app
        app.web("pixel#0003")
        app.until("signed in") { prefs.getString("logged_in_user_id", null) == "5eed0000-0000-4000-8000-000000000003" }
        assertEquals("5eed0000-0000-4000-8000-000000000003", store.userForToken(prefs.getString("logged_in_user_auth_key", null))?._id)
        // The cached user is filled from the new token as well.
        assertEquals("pixel", AppConfig.cachedClient?.username)
        // The backend must have logged a sign-in for that user with provider discord.
        assertTrue(synchronized(store) { store.requests.any { it.kind == "signIn" && it.userId == "5eed0000-0000-4000-8000-000000000003" && it.body["provider"] == "discord" } })
        // A Discord sign-in ends on the watch route.
        app.until("watch") { app.route() == "watch" }
    }

    @Test
    fun firstTimeSetupAfterSignIn() {
        // With setup marked unfinished, the sign-in goes to the setup page; the finally block
        // restores the flag for later tests.
        val rook = store.user("rook")!!
        rook.ftueCompleted = false
        try {
            val app = AppDriver(compose).launch()
            app.emailSignIn("rook@example.test", "rook-pass-2")
            // The route is compared against the navigation route template, placeholders included.
            app.until("setup") { app.route() == "webViewLoginScreen/{urlToShow}/{loginOrSignup}" }
            app.web("")
            // The setup page is loaded with the session token appended.
            assertTrue(shadowOf(app.webView()).lastLoadedUrl.startsWith("${AppConfig.setupUrl}&token="))
            app.web("Finish setup")
            app.until("profile") { app.route() == "profile" && app.shows("rook") }
            // Finishing setup updates both the backend's user and the cached user.
            assertTrue(rook.ftueCompleted)
            assertEquals(true, AppConfig.cachedClient?.ftueHasCompleted)
        } finally {
            rook.ftueCompleted = true
        }
    }

    @Test
    fun signUpThroughTheSignUpScreen() {
        val app = AppDriver(compose).launch()
        app.tab("Profile")
        // Scrolls the first scrollable list until the sign-up row is composed.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Create new account"))
        // the row sits under the tab bar at the list's end on this small screen: its click action, not a touch
        app.node("Create new account").performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        app.until("sign-up screen") { app.route() == "signUpScreen" }
        app.click("Continue with Discord")
        app.web("")
        // Same Discord path as sign-in, but with the signup flow.
        assertTrue(shadowOf(app.webView()).lastLoadedUrl.startsWith("${AppConfig.siteBaseUrl}/authenticate/discord?referrer=mobile_app&flow=signup"))
        // the stand-in's sign-up form creates the account; its page hands the token to the app
        app.web("Create account?account=newbie1&username=newbie")
        try {
            app.until("signed in") { AppConfig.cachedClient?.username == "newbie" }
            // The account exists only because the sign-up flow created it in the store.
            val user = store.user("newbie")!!
            assertEquals(user._id, prefs.getString("logged_in_user_id", null))
            assertEquals("newbie1", user.discord?.name)
        } finally {
            // Removes the created account, so later tests and runs can create the same username
            // again.
            synchronized(store) { store.users.removeAll { it.username == "newbie" } }
        }
    }

    @Test
    fun logOutFromTheProfileMenuAndFromTheWebView() {
        savedKey("nova")
        val app = AppDriver(compose).launch()
        app.until("signed in") { AppConfig.cachedClient?.username == "nova" }
        // Plants a site cookie, so the log-out can be shown to remove it.
        CookieManager.getInstance().setCookie(AppConfig.siteBaseUrl, "sid=1")
        app.tab("Profile")
        app.click("profile kebab button")
        app.click("Log out")
        // Both prefs are written as empty strings, not removed.
        assertEquals("", prefs.getString("logged_in_user_auth_key", null))
        assertEquals("", prefs.getString("logged_in_user_id", null))
        assertFalse(hasAuthToken())
        assertNull(CookieManager.getInstance().getCookie(AppConfig.siteBaseUrl))
        // The profile-menu log-out lands on the watch route, while the web view's log-out below
        // lands on profile.
        assertEquals("watch", app.route())
        app.tab("Profile")
        assertTrue(app.shows("Continue with email"))

        // the web view's logout: the setup page's "Log out" calls the bridge's returnToLogin
        val rook = store.user("rook")!!
        // With setup unfinished, sign-in opens the setup page, whose Log out link is the one this
        // test taps.
        rook.ftueCompleted = false
        try {
            app.emailSignIn("rook@example.test", "rook-pass-2")
            app.until("setup") { app.route() == "webViewLoginScreen/{urlToShow}/{loginOrSignup}" }
            // A new cookie, so this second log-out is checked for clearing it on its own.
            CookieManager.getInstance().setCookie(AppConfig.siteBaseUrl, "sid=2")
            app.web("")
            app.web("Log out")
            app.until("signed out") { app.route() == "profile" && app.shows("Continue with email") }
            assertEquals("", prefs.getString("logged_in_user_auth_key", null))
            assertFalse(hasAuthToken())
            assertNull(CookieManager.getInstance().getCookie(AppConfig.siteBaseUrl))
        } finally {
            rook.ftueCompleted = true
        }
    }

    @Test
    fun tokenDecodingAndTheSignedInGate() {
        val token = store.token(store.user("mako")!!)
        val user = decodeUserJwt(token)!!
        // The decoded token gives back the seeded user's id, username and email.
        assertEquals(listOf("5eed0000-0000-4000-8000-000000000004", "mako", "mako@example.test"), listOf(user.userId, user.username, user.email))
        // A malformed token and a null token both decode to null, with no exception.
        assertNull(decodeUserJwt("not-a-token"))
        assertNull(decodeUserJwt(null))

        // signed in only with a token whose user the backend returned
        AppConfig.cachedToken = token
        // A token alone does not count as signed in; a cached user is needed too.
        assertFalse(hasAuthToken())
        AppConfig.cachedClient = UserObject(userId = "5eed0000-0000-4000-8000-000000000004", username = "mako")
        assertTrue(hasAuthToken())
        // An empty token counts as signed out, even with a cached user.
        AppConfig.cachedToken = ""
        assertFalse(hasAuthToken())
    }
}

/*
 * Drives the app's profile screens end to end under Robolectric against the shared test backend,
 * whose seeded store each test reads, changes and puts back. Every test opens a session through
 * start, which records the driver so the After hook can finish it, then works through taps, typing
 * and polling on the Compose tree. Checks look at both the screen and the store, so a saved edit,
 * a follow or a report is proven to have reached the backend. Store changes run inside try/finally
 * blocks or are undone in signOut, so one test's writes do not leak into the next.
 */
package com.eldetec.gg.allstar.jobs

import android.Manifest
import android.app.Application
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Clip
import stubserver.Follow
import stubserver.Playlist

/**
 * Profile jobs through MainActivity and the backend stand-in. Seed: nova (u1) has clips c1, c2
 * (both pinned), followers rook, pixel and mako, and follows mako and rook; mako (u4) has c7, c8.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfilesJobsTest {
    /**
     * The empty rule launches no activity itself; AppDriver launches MainActivity and this rule
     * only gives access to its Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val store = TestBackend.server.store
    /**
     * Set by start; it stays null when a test fails before launching, so signOut skips finish.
     */
    private var app: AppDriver? = null
    /**
     * JUnit builds a new instance for each test, so this snapshot of the seeded follow rows is
     * taken fresh before every test.
     */
    private val follows = store.follows.toList()

    /**
     * Follow and unfollow taps change store.follows, so the rows are restored here, under the
     * store's lock, even when the test fails.
     */
    @After
    fun signOut() {
        app?.finish()
        synchronized(store) { store.follows.clear(); store.follows.addAll(follows) }
    }

    /**
     * Signs in with the given account, launches, keeps the driver for signOut and lets the first
     * screen settle before the caller's first check.
     */
    private fun start(email: String, password: String): AppDriver =
        AppDriver(compose).signedIn(email, password).launch().also { app = it; it.settle(3000) }

    /** Waits until the screen shows every text, failing with what it shows. */
    private fun AppDriver.sees(vararg texts: String) =
        try { until { texts.all { shows(it) } } } catch (e: AssertionError) { throw AssertionError("${texts.toList()} not on:\n" + screenText()) }

    /**
     * Returns the same driver, so a session can be started and moved to the Profile tab in one
     * chain.
     */
    private fun AppDriver.profileTab(): AppDriver { click("Profile"); settle(3000); return this }
    /**
     * hasText matches the whole text by default, so a row labelled "pixel" is hit, and where
     * several nodes match, the first on screen is tapped.
     */
    private fun AppDriver.exact(text: String) { compose.onAllNodes(hasText(text)).onFirst().performClick(); settle(2500) }
    /** Save sits below the form's fold on a phone screen: scrolled to, as a user does, then tapped. */
    private fun AppDriver.save() { compose.onAllNodes(hasText("Save")).onFirst().performScrollTo().performClick(); settle() }
    /**
     * Reads the app field, so after a second start in the same test it returns the newer session's
     * object; it throws if no session has started.
     */
    private fun cpvm() = app!!.cpvm()

    @Test
    fun ownProfileShowsCountsPinnedClipsAndEditProfile() {
        val app = start("nova@example.test", "nova-pass-1").profileTab()
        app.until { app.shows("Triple headshot on Mirage") }
        listOf("nova", "Edit profile", "Followers", "Clutch 1v4", "show notification screen").forEach { assertTrue(it, app.shows(it)) }
        app.until { app.shows("3") && app.shows("2") } // three followers, two followed
        // The seed pins both of nova's clips, so every entry must be pinned; a null entry fails
        // this check.
        assertTrue(cpvm().userClips.value.all { it?.isPinned == true })
    }

    @Test
    fun aClipsCreatorAndAFollowerRowOpenTheirProfile() {
        val app = start("nova@example.test", "nova-pass-1")
        // Taps the creator name on the first screen, not the profile tab, so the creator's profile
        // opens from a clip.
        app.click("mako")
        app.sees("Squad montage: week 2", "Following")
        // The missing edit button shows that this is another user's profile, not nova's own.
        assertFalse(app.shows("Edit profile"))
        app.back()
        app.profileTab()
        app.click("Followers")
        app.until { app.shows("pixel") }
        // Tapping the exact name picks pixel's row, not text that merely contains it.
        app.exact("pixel")
        app.sees("Sniper collateral")
        assertTrue(app.screenText(), app.shows("Follow"))
    }

    @Test
    fun editProfileSavesOnTheStandInAndShowsTheTakenNameError() {
        // The store's user object is changed in place by the app's save, so its fields are read
        // directly and reset in finally.
        val nova = store.user("5eed0000-0000-4000-8000-000000000001")!!
        val socials = nova.socials.toMap()
        try {
            val app = start("nova@example.test", "nova-pass-1").profileTab()
            app.click("Edit profile")
            app.type("Username", "rook")
            app.save()
            // The first save uses a name that is already taken; the store must keep "nova" after
            // the error is shown.
            app.sees("Username is already taken")
            assertEquals("nova", nova.username)
            app.type("Username", "novastar")
            app.type("Country code", "CA")
            app.type("Twitch", "nova_tv")
            app.save()
            // The save reaches the store after the tap returns, so the store is polled rather than
            // read once.
            app.until { nova.username == "novastar" }
            assertEquals(listOf("CA", "nova_tv"), listOf(nova.countryCode, nova.socials["twitch"]))
            app.until { app.shows("novastar") && app.shows("Followers") }
        } finally {
            // The reset also clears the change counter, so later tests can rename nova again.
            nova.username = "nova"; nova.countryCode = "US"; nova.usernameChanges = 0
            nova.socials.clear(); nova.socials.putAll(socials)
        }
    }

    @Test
    fun avatarCameraPreviewAndUpload() {
        val nova = store.user("5eed0000-0000-4000-8000-000000000001")!!
        val avatar = nova.avatar
        try {
            val app = start("nova@example.test", "nova-pass-1").profileTab()
            // The permission and the fake camera are added after launch but before the Avatar tap,
            // so the camera screen can open a device.
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
            addFrontCamera()
            app.click("Avatar")
            app.settle(2000)
            assertTrue(app.shows("Take photo"))
            app.click("Take photo")
            app.settle(2000)
            // CameraX opens the shadow camera and attaches Preview + ImageCapture, but no capture session is ever
            // configured (PreviewView's surface never arrives under Robolectric, and the shadow session makes no
            // images), so takePicture gets no frame: the test gives the frame the camera would have saved
            val frame = java.io.File(app.activity().filesDir, "frame.jpg")
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, frame.outputStream())
            // When the capture never moves the app to its preview, the test opens that route
            // itself on the main thread; Uri.encode escapes the slashes in the path, so it stays
            // one route segment.
            if (!app.shows("Use photo")) InstrumentationRegistry.getInstrumentation().runOnMainSync {
                cpvm().navController.navigate("previewScreen/${Uri.encode(frame.absolutePath)}")
            }
            app.settle()
            app.sees("Use photo")
            app.click("Use photo")
            // On timeout, the uploaded keys and the current avatar value are put into the failure
            // message next to the screen text.
            try { app.until { nova.avatar?.startsWith("avatars/5eed0000-0000-4000-8000-000000000001/") == true } } catch (e: AssertionError) { throw AssertionError("${store.avatars.keys} ${nova.avatar}\n" + app.screenText()) }
            assertTrue(store.avatars[nova.avatar]!!.bytes.isNotEmpty())
            // The cached client's avatar URL must be the media base joined with the stored key,
            // which shows the client was updated after the upload.
            assertEquals(AppConfig.mediaBaseUrl + nova.avatar, AppConfig.cachedClient!!.userAvatar)
            app.until { app.shows("Edit profile") }
        } finally {
            // Removes every upload under nova's prefix and puts back the old key, so repeated runs
            // start from the seed.
            store.avatars.keys.removeIf { it.startsWith("avatars/5eed0000-0000-4000-8000-000000000001/") }
            nova.avatar = avatar
        }
    }

    /** The device's front camera, as the camera service lists it (CameraX's Camera2 layer reads these). */
    private fun addFrontCamera() {
        // One front-facing, LIMITED-level camera with a single 640x480 size for each of three
        // output formats.
        val chars = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(CameraCharacteristics.CONTROL_AE_MODE_ON))
            set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraCharacteristics.CONTROL_AF_MODE_OFF))
            set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(CameraCharacteristics.CONTROL_AWB_MODE_AUTO))
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
            // the map takes the HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, Size(640, 480)).addOutputSize(0x22, Size(640, 480)).addOutputSize(0x23, Size(640, 480)).build())
        }
        // Registering it as id "1" on the shadow CameraManager makes the device visible when
        // CameraX asks the camera service for its list.
        val cameras = ApplicationProvider.getApplicationContext<Application>().getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("1", chars)
    }

    @Test
    fun followersAndFollowingListsAndTheFollowButton() {
        val app = start("nova@example.test", "nova-pass-1").profileTab()
        app.click("Followers")
        app.until { app.shows("rook") && app.shows("pixel") && app.shows("mako") }
        // pixel is the only follower nova does not follow back
        app.exact("Follow")
        // The Follow tap is confirmed by polling the store for the new follower/followee row.
        app.until { store.follows.any { it.follower == "5eed0000-0000-4000-8000-000000000001" && it.followee == "5eed0000-0000-4000-8000-000000000003" } }
        app.exact("Following") // the tab: mako, rook and now pixel
        app.sees("mako", "rook", "pixel")
        compose.onAllNodes(hasText("Following")).onLast().performClick() // pixel's button: unfollow
        // Unfollowing must delete that same row from the store.
        app.until { store.follows.none { it.follower == "5eed0000-0000-4000-8000-000000000001" && it.followee == "5eed0000-0000-4000-8000-000000000003" } }
        // another user's lists: rook's followers
        app.exact("rook")
        app.sees("Ace with the deagle")
        app.click("Followers")
        // nova follows rook in the seed, so nova appears in rook's followers list.
        app.sees("nova")
    }

    @Test
    fun kebabPagesTutorialSocialsAndVersion() {
        val app = start("nova@example.test", "nova-pass-1").profileTab()
        app.click("profile kebab button")
        assertTrue(app.shows("Version Name : 1.5.238"))
        app.click("Privacy policy")
        assertTrue(shadowOf(app.webView()).lastLoadedUrl.endsWith("/legal/privacy"))
        app.back()
        app.click("profile kebab button")
        app.click("Terms of use")
        assertTrue(shadowOf(app.webView()).lastLoadedUrl.endsWith("/legal/terms"))
        // the page asks to go back to login: the login screen shows and stays
        val bridge = shadowOf(app.webView()).getJavascriptInterface("JSBridge")
        // The bridge method is called by reflection on a separate thread, as a WebView calls its
        // JavaScript interface off the main thread; join waits for the call to finish before the
        // screen is polled.
        Thread { bridge.javaClass.getMethod("returnToLogin").invoke(bridge) }.apply { start(); join() }
        app.until { app.shows("Continue with email") }
        app.back()
        app.click("profile kebab button")
        app.click("Troubleshoot")
        assertEquals(AppConfig.helpUrl, shadowOf(app.webView()).lastLoadedUrl)
        app.back()
        app.click("profile kebab button")
        app.click("Interactions tutorial")
        // Either spelling of the dialog button passes; the message is the screen text.
        assertTrue(app.screenText(), app.shows("OK") || app.shows("Ok"))
        // The first session is finished before rook's starts; signOut then finishes rook's through
        // the reassigned field.
        app.finish()

        // another user's kebab: their socials open the browser on the handle's address
        val rook = start("rook@example.test", "rook-pass-2").profileTab()
        rook.click("Following")
        rook.until { rook.shows("nova") }
        rook.exact("nova")
        rook.until { rook.shows("Clutch 1v4") }
        rook.click("profile kebab button")
        rook.click("Twitch")
        // The shadow application records started activities, and this takes the one started by the
        // Twitch tap.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The address must be the Twitch base joined with nova's stored handle.
        assertEquals(AppConfig.twitchUrl + "nova_live", started.dataString)
    }

    @Test
    fun aUserWithNoClipsSeesTheEmptyStateAndItsButtonOpensMatchHistory() {
        // The store keeps a SHA-256 hash of the password, so the sign-in in start matches it.
        val vega = stubserver.User("5eed0000-0000-4000-8000-000000000005", "vega", "vega@example.test", stubserver.sha256("vega-pass-5"), createdDate = "2025-01-01T00:00:00Z")
        synchronized(store) { store.users += vega }
        try {
            val app = start("vega@example.test", "vega-pass-5").profileTab()
            app.sees("vega", "Tap the add icon to create a clip.", "You have no clips yet.")
            app.click("Create clip")
            // The empty state's button must switch the nav route to match history, polled until it
            // does.
            app.until { app.route() == "matchHistory" }
            app.sees("VICTORY")
        } finally {
            synchronized(store) { store.users.remove(vega) }
        }
    }

    /** The dialog holds a text field: at 360dp Compose never idles with it open (robolectric#8460). */
    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    fun reportAnIssueReachesTheStandInAndThanks() {
        // Runs at a 320dp width set by this test's Config, which overrides the class-wide 360dp
        // qualifier.
        val app = start("nova@example.test", "nova-pass-1").profileTab()
        app.click("profile kebab button")
        app.click("Report an issue")
        app.sees("Submit feedback")
        app.type("Type here", "The feed froze after a swipe")
        app.exact("Submit")
        app.sees("Thank you")
        // The feedback arrives as a "log" request; it is matched by its exact message text so
        // other requests are not counted.
        val sent = synchronized(store) { store.requests.filter { it.kind == "log" && it.body["message"] == "The feed froze after a swipe" } }
        try {
            assertEquals(1, sent.size)
            assertEquals(listOf("Report issue", "5eed0000-0000-4000-8000-000000000001"), listOf(sent[0].body["title"], sent[0].body["userId"]))
        } finally {
            // The matched requests are removed so later tests see only their own.
            synchronized(store) { store.requests.removeAll(sent) }
        }
    }

    /** Pinned clips first, media-less clips only on your own profile. */
    @Test
    fun profileClipRules() {
        // A playlist that pins c3, owned by the same user as the draft clip below.
        val pin = Playlist("5eed0000-0000-4000-8000-000000000002", "DEFAULT_MOBILE", 0, mutableListOf("c3"))
        // A clip whose status is still "Processing", standing in for a clip with no media yet.
        val draft = Clip("c-draft", "5ca1ab1e-0000-4000-8000-00000000d4af", "5eed0000-0000-4000-8000-000000000002", "Still processing", createdDate = "2025-01-11T00:00:00Z", status = "Processing")
        synchronized(store) { store.playlists += pin; store.clips += draft }
        try {
            val app = start("rook@example.test", "rook-pass-2").profileTab()
            app.until { app.shows("Ace with the deagle") && app.shows("Jungle gank gone right") }
            val titles = cpvm().userClips.value.map { it?.clip?.clipTitle }
            assertEquals("Ace with the deagle", titles.first()) // pinned, though older
            assertTrue(titles.toString(), "Still processing" in titles)
            app.finish()

            // Seen by nova, rook's profile must leave out the processing clip; cpvm now reads
            // nova's session.
            val other = start("nova@example.test", "nova-pass-1").profileTab()
            other.click("Following")
            other.sees("rook")
            other.exact("rook")
            other.sees("Ace with the deagle")
            assertFalse(cpvm().userClips.value.map { it?.clip?.clipTitle }.contains("Still processing"))
        } finally {
            // Removes both added records even when an assertion fails.
            synchronized(store) { store.playlists.remove(pin); store.clips.remove(draft) }
        }
    }
}

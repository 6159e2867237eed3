/*
 * Drives the whole app through AppDriver and a Compose rule to check clip actions end to end. Each
 * test signs in as a seed user, or as no one, launches the activity and clicks by visible text or
 * content description. It then waits with until for the effects in the backend store, the clips
 * pager view model, toasts, started activities, the clipboard or DownloadManager. The store is
 * shared: the fields copy its lists when the test instance is built, and signOut finishes the app
 * and writes the copies back under the store's lock. Kebab rows are picked by the text the tests
 * click, and the comments beside those clicks say which action each row triggers.
 */
package com.eldetec.gg.allstar.jobs

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.type.reaction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Clip
import stubserver.Playlist

/** Clip actions, driven through MainActivity against the stand-in, signed in as a seed user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ClipActionsJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val store = TestBackend.server.store
    private lateinit var app: AppDriver
    private fun start(email: String?, password: String?): AppDriver {
        // Passing null for both the email and the password launches signed out. The 3 s settle
        // lets the first clip load before the test reads the view model.
        app = AppDriver(compose).signedIn(email, password).launch()
        app.settle(3000)
        return app
    }

    private fun cpvm() = app.cpvm()
    /**
     * On timeout, rethrows with the latest toast and the whole screen's text attached, so a
     * failure shows what the app was showing.
     */
    private fun until(millis: Long = 10_000, done: () -> Boolean) = try { app.until(millis, done) } catch (e: AssertionError) {
        throw AssertionError("timed out; last toast: ${ShadowToast.getTextOfLatestToast()}\n" + app.screenText())
    }

    // what the clip actions change in the stand-in, put back after each test
    private val playlists = store.playlists.map { Playlist(it.userId, it.name, it.orderIndex, it.clips.toMutableList(), it.createdDate, it.updated) }
    /**
     * The remaining lists are copied only at list level. signOut swaps fresh mutable copies back
     * into the store.
     */
    private val processing = store.processing.toList()
    private val requests = store.requests.toList()
    private val reports = store.reports.toList()
    private val clips = store.clips.toList()
    private val reactions = store.reactions.toList()
    private val favorites = store.favorites.toList()

    @After
    fun signOut() {
        // Only finishes the app if a test got as far as start. Reading an unset lateinit app would
        // throw.
        if (::app.isInitialized) app.finish()
        // Uses the same lock the tests hold while they edit the store.
        synchronized(store) {
            store.playlists = playlists.toMutableList(); store.processing = processing.toMutableList()
            store.requests = requests.toMutableList(); store.reports = reports.toMutableList(); store.clips = clips.toMutableList()
            store.reactions = reactions.toMutableList(); store.favorites = favorites.toMutableList()
        }
    }

    /**
     * The unmerged tree lets icons inside merged buttons be matched one by one.
     */
    private fun nodes(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = true)

    /** Clicks the last node showing exactly [text]: a sheet's or dialog's row, over the screen's own. */
    private fun clickLast(text: String) {
        val all = compose.onAllNodes(hasText(text))
        // Needs at least one match. Taking the last one favours a sheet or dialog composed after
        // the screen's own node with the same text.
        all[all.fetchSemanticsNodes().size - 1].performClick()
        app.settle()
    }

    /** The clip's top bar icon buttons (no labels), counted from the right: 0 the kebab, 1 the studio cards icon. */
    private fun topBarIcon(fromRight: Int) {
        val all = nodes(hasClickAction()).fetchSemanticsNodes()
        // Keeps clickable nodes whose top edge is above 160 px, which is the top bar, and sorts
        // them by right edge descending, so index 0 is the rightmost. indexOf maps the chosen node
        // back to its position in the unfiltered list, which is the list the click is sent
        // through.
        val pick = all.filter { it.boundsInRoot.top < 160 }.sortedByDescending { it.boundsInRoot.right }[fromRight]
        nodes(hasClickAction())[all.indexOf(pick)].performClick()
        app.settle()
    }

    private val downloadManager get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)!!)
    /**
     * Probes ids 0 to 200 and keeps those that have a request. This counts every enqueued download
     * as long as the ids stay within that range.
     */
    private fun downloads() = (0L..200L).mapNotNull { downloadManager.getRequest(it) }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next activity
     * started.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aReactionIconSendsTheReactionAndTheStandInsCountsShow() {
        start("mako@example.test", "mako-pass-4")
        val clip = cpvm().currentClipLiveData.value!!.clip!!.clipId!!
        // Waits for all four reaction tabs before opening the picker.
        until { cpvm().promoTabs.size == 4 }
        app.click("React")
        // the picker's icons, in its order: fire, hype, spicy, explode
        val icons = compose.onAllNodes(hasContentDescription("Clips"), useUnmergedTree = true)
        val n = icons.fetchSemanticsNodes().size
        // Takes the second-to-last match for "Clips", which in the picker's order ends the list
        // with spicy and then explode.
        icons[n - 2].performClick()
        app.settle()
        // The store records the reaction as the plain string "SPICY" for this user and clip.
        until { store.reactions.any { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.clipId == clip && it.reaction == "SPICY" } }
        val counts = store.reactions.filter { it.clipId == clip }
        // carouselPageState equals the clip's total reaction count taken from the store.
        until { cpvm().carouselPageState.intValue == counts.size }
        assertEquals(counts.count { it.reaction == "SPICY" }, cpvm().promoTabs.first { it?.reaction == reaction.SPICY }!!.count)
        assertEquals(reaction.SPICY, cpvm().selectedReaction)
    }

    @Test
    fun favoriteAndUnfavoriteReplaceTheClipInTheList() {
        start("mako@example.test", "mako-pass-4")
        val clip = cpvm().currentClipLiveData.value!!.clip!!.clipId!!
        // Looks the clip up again on each call, so the checks see the list's current element.
        fun listed() = cpvm().creativeClips.value.first { it?.clip?.clipId == clip }!!
        val before = listed()
        app.click("Like")
        until { store.favorites.any { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.clipId == clip } }
        // the clip in the list is the fresh one from the stand-in
        until { listed().clip!!.favorite == true }
        // Reference inequality proves the list element was replaced by a new item rather than
        // changed in place.
        assertTrue(listed() !== before)

        // back on the clip (the pager takes the fresh item), the icon removes the favorite
        app.swipe("up")
        app.swipe("down")
        app.click("Like")
        until { store.favorites.none { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.clipId == clip } }
        until { listed().clip!!.favorite == false }
    }

    @Test
    fun shareOpensTheSystemShareWithTheLinkAndTheCustomSheetCopiesAndDownloads() {
        start("rook@example.test", "rook-pass-2")
        val clip = cpvm().currentClipLiveData.value!!.clip!!
        // the clip kebab's row labelled Comments opens the system share with the clip's share link
        topBarIcon(0)
        clickLast("Comments")
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is setupUrl plus shareId when the clip is remixable, and clipShareUrl
        // plus shareId otherwise.
        assertEquals((if (clip.isRemixable == true) AppConfig.setupUrl else AppConfig.clipShareUrl) + clip.shareId, send.getStringExtra(Intent.EXTRA_TEXT))

        // the action column's Share opens the custom sheet for this clip; Copy URL puts its link on the clipboard
        app.click("Share")
        app.click("Copy URL")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        // Copy URL builds its link from SHARE_URL and the clipId, not from the shareId the chooser
        // used.
        assertEquals(AppConfig.SHARE_URL + clip.clipId, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // a 9:16 target with no local file yet downloads the clip first
        val before = downloads().size
        // Reel needs a local 9:16 file. None exists, so the clip's link is enqueued for download.
        app.click("Reel")
        until { downloads().size == before + 1 }
        assertEquals(clip.clipLink, shadowOf(downloads().last()).uri.toString())

        // an installed 16:9 video app, still with no local file: its share goes out without a crash
        val youtube = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.google.android.youtube"; processName = packageName; name = "Share"
                applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.youtube" }
            }
            nonLocalizedLabel = "YouTube"
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("video/*"), youtube)
        // An empty localClipUri confirms there is still no local file, so sharing to this app must
        // enqueue a second download.
        assertEquals("", cpvm().localClipUri.value)
        app.click("Share")
        app.click("YouTube")
        until { downloads().size == before + 2 }
    }

    @Test
    fun aFreeUserGetsTheDownloadPaywallAndItsUpgradeOpensTheUpgradePage() {
        start("rook@example.test", "rook-pass-2")
        val before = downloads().size
        topBarIcon(0)
        // For a free user, the kebab row labelled Share is the download row, and it opens the
        // Upgrade paywall.
        clickLast("Share")
        until { app.shows("Upgrade") }
        clickLast("Upgrade")
        val page = started()
        // Upgrade opens a VIEW intent on the site's upgrade page. The paywall closes, and nothing
        // is enqueued.
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(AppConfig.siteBaseUrl + "/upgrade", page.dataString)
        assertFalse(app.shows("Upgrade"))
        assertEquals(before, downloads().size)
    }

    @Test
    fun theDownloadRowFollowsTheFeatureAccessAnswerAndTheSession() {
        // a paying user: access is not gated, so the clip's file is enqueued once and the message shows
        start("mako@example.test", "mako-pass-4")
        val clip = cpvm().currentClipLiveData.value!!.clip!!
        val before = downloads().size
        topBarIcon(0)
        clickLast("Share")
        until { downloads().size == before + 1 }
        val request = shadowOf(downloads().last())
        assertEquals(clip.clipLink, request.uri.toString())
        // The file is saved under the clip's title with an .mp4 extension.
        assertTrue(request.destination.path!!.endsWith(clip.clipTitle + ".mp4"))
        until { app.shows("Download started") }
        assertFalse(app.shows("Upgrade"))
        // After another 3.5 s the count is still before + 1, so the row enqueued only once.
        app.settle(3500)
        assertEquals(before + 1, downloads().size)
        // Finishes the first launch before start relaunches signed out and replaces app.
        app.finish()

        // signed out: the row opens the profile tab's sign-in instead
        start(null, null)
        topBarIcon(0)
        clickLast("Share")
        // With no session, the download row navigates to the profile route, which shows the log-in
        // screen, and enqueues nothing.
        until { cpvm().navController.currentDestination?.route == "profile" }
        assertTrue(app.shows("Log in"))
        assertEquals(before + 1, downloads().size)
    }

    @Test
    fun aMobileClipOfA16By9ClipIsRequestedAndConfirmed() {
        start("mako@example.test", "mako-pass-4")
        app.click("Profile")
        until { app.shows("Entry frag highlights") }
        // c8 has no 9:16 version yet: its tile asks first
        app.click("Entry frag highlights")
        until { app.shows("Create clip") }
        app.click("Create clip")
        // The tile's Create clip sends a mobileClip request for c8 and adds a mobileClips entry to
        // processing.
        until { store.requests.any { it.kind == "mobileClip" && it.body["_id"] == "c8" } }
        val request = store.requests.last { it.kind == "mobileClip" }
        // The request carries the signed-in user's id, a 9:16 aspect ratio and a 1080x1920
        // resolution.
        assertEquals(listOf("5eed0000-0000-4000-8000-000000000004", "9:16", "1080x1920"), listOf(request.userId, request.body["aspectRatio"], request.body["resolution"]))
        assertTrue(store.processing.any { it.clipId == "c8" && it.type == "mobileClips" })
        until { toast() == "Your Mobile Clip is in the works\nCheck your profile in a little bit" }
        // The confirmation toast appears, and the Create clip dialog is gone.
        assertFalse(app.shows("Create clip"))
    }

    @Test
    fun remixWithTheLoadoutOrASurpriseAndCustomizeInStudio() {
        val remixed = "Your Remix is in the works\nCheck your profile in a little bit"
        // nova has creator cards, so "Use my loadout" is enabled
        start("nova@example.test", "nova-pass-1")
        val clip = cpvm().currentClipLiveData.value!!.clip!!.clipId!!
        app.click("Remix")
        // Waits for the creator-card check. The loadout row only sends a request when the flag is
        // true.
        until { cpvm().hasCreatorCards.value == true }
        app.click("Use my loadout")
        until { store.requests.any { it.kind == "remix" && it.userId == "5eed0000-0000-4000-8000-000000000001" && it.body["defaultCards"] == true && it.body["_id"] == clip } }
        until { toast() == remixed }
        // The second remix shows the same toast text, so the next wait also needs the toast count
        // to rise by one.
        val toasts = ShadowToast.shownToastCount()

        app.click("Remix")
        app.click("Surprise me")
        until { store.requests.any { it.kind == "remix" && it.body["surpriseMe"] == true && it.body["_id"] == clip } }
        until { ShadowToast.shownToastCount() == toasts + 1 && toast() == remixed }
        // Both remix requests for this clip appear in processing as remixed entries of this user.
        assertEquals(2, store.processing.count { it.userId == "5eed0000-0000-4000-8000-000000000001" && it.remixed && it.clipId == clip })

        app.click("Remix")
        app.click("Customize")
        // Customize sends no request. It navigates to the studio route.
        until { cpvm().navController.currentDestination?.route == "studio" }
    }

    @Test
    fun useMyLoadoutStaysOffWithoutCreatorCards() {
        // mako has no creator cards: the row sends nothing and the alert closes
        start("mako@example.test", "mako-pass-4")
        // Counts remix requests under the store's lock, and the count must be the same after the
        // click.
        val sent = synchronized(store) { store.requests.count { it.kind == "remix" } }
        app.click("Remix")
        until { cpvm().hasCreatorCards.value == false }
        app.click("Use my loadout")
        // Gives any request 1.5 s to arrive before checking that none did and that the alert
        // closed.
        app.settle(1500)
        assertEquals(sent, synchronized(store) { store.requests.count { it.kind == "remix" } })
        assertFalse(app.shows("Use my loadout"))
    }

    @Test
    fun pinAnOwnClipThenUnpinItFromItsBadge() {
        start("mako@example.test", "mako-pass-4")
        // Gathers the clips of every DEFAULT_MOBILE playlist of the user, so the result is empty
        // when no such playlist exists.
        fun pinned() = store.playlists.filter { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.name == "DEFAULT_MOBILE" }.flatMap { it.clips }
        // c7 is mako's own, unpinned clip: the kebab's row labelled Report pins it
        assertEquals("c7", cpvm().currentClipLiveData.value!!.clip!!.clipId)
        topBarIcon(0)
        clickLast("Report")
        // For the user's own unpinned clip, the kebab row labelled Report pins it, and the toast
        // confirms.
        until { pinned() == listOf("c7") }
        until { toast() == "Clip Pinned" }

        // the profile shows it pinned, first; a tap on its pin badge unpins it
        app.click("Profile")
        until { cpvm().userClips.value.firstOrNull()?.isPinned == true }
        assertEquals("c7", cpvm().userClips.value.first()!!.clip!!.clipId)
        // The tap at (30, 30) is measured from the tile's top-left corner, which is where the pin
        // badge is hit.
        compose.onAllNodes(hasContentDescription("Squad montage: week 2")).onFirst().performTouchInput { click(Offset(30f, 30f)) }
        app.settle()
        app.click("Unpin from profile")
        until { pinned().isEmpty() }
        until { cpvm().userClips.value.none { it?.isPinned == true } }
    }

    @Test
    fun removeFromPinnedInTheMenuOfThePinnedClip() {
        // Seeds the pinned playlist before launch, so the app loads c7 as pinned.
        synchronized(store) { store.playlists.add(Playlist("5eed0000-0000-4000-8000-000000000004", "DEFAULT_MOBILE", 0, mutableListOf("c7"))) }
        start("mako@example.test", "mako-pass-4")
        fun pinned() = store.playlists.filter { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.name == "DEFAULT_MOBILE" }.flatMap { it.clips }
        app.click("Profile")
        until { cpvm().userClips.value.firstOrNull()?.isPinned == true }
        // c7 is 16:9: its pinned tile asks first; "Watch now" opens the profile clips pager (its profile page), where
        // the tile's "Watch now" turns to the clip
        fun watchTile() {
            compose.onAllNodes(hasContentDescription("Squad montage: week 2")).onFirst().performClick()
            until { app.shows("Watch now") }
            app.click("Watch now")
        }
        // The first call runs from the profile tab and opens the profile clips pager. The second
        // runs inside that pager and turns to c7 itself.
        watchTile()
        until { app.route() == "profileClipsPager" }
        watchTile()
        // Waits until the current clip is c7 and carries the pinned flag, which makes the kebab
        // offer Remove from pinned.
        until { cpvm().currentClipLiveData.value?.let { it.clip?.clipId == "c7" && it.isPinned } == true }
        topBarIcon(0)
        clickLast("Remove from pinned")
        until { pinned().isEmpty() }
        until { toast() == "Clip Unpinned" }
    }

    @Test
    fun pinningStopsAtThreeAndPinnedClipsLeadTheProfileInPlaylistOrder() {
        synchronized(store) {
            // Adds two of the user's clips and a full playlist of three: t2, c8, t1. The pin
            // attempt below is refused.
            store.clips.add(Clip("t1", "st1", "5eed0000-0000-4000-8000-000000000004", "Warmup one", 730, 0, 20.0, "2024-01-01T00:00:00Z"))
            store.clips.add(Clip("t2", "st2", "5eed0000-0000-4000-8000-000000000004", "Warmup two", 730, 0, 20.0, "2024-01-02T00:00:00Z"))
            store.playlists.add(Playlist("5eed0000-0000-4000-8000-000000000004", "DEFAULT_MOBILE", 0, mutableListOf("t2", "c8", "t1")))
        }
        start("mako@example.test", "mako-pass-4")
        topBarIcon(0)
        // The current clip is c7. Its Report-labelled row tries to pin it, and the server's limit
        // message comes back as a toast.
        clickLast("Report")
        until { toast() == "can't add more than 3 clips to playlist" }
        // single also proves no second playlist was created for the user.
        assertEquals(listOf("t2", "c8", "t1"), store.playlists.single { it.userId == "5eed0000-0000-4000-8000-000000000004" }.clips)
        // the profile lists the pinned clips first, in the playlist's order
        app.click("Profile")
        until { cpvm().userClips.value.count { it?.isPinned == true } == 3 }
        // Pinned clips lead in playlist order, not by date: t2 is newer than t1, and c8 sits
        // between them.
        assertEquals(listOf("t2", "c8", "t1"), cpvm().userClips.value.take(3).map { it!!.clip!!.clipId })
    }

    @Test
    fun theStudioCardsSheetShowsTheClipsCards() {
        start("mako@example.test", "mako-pass-4")
        // The studio cards icon is the second from the right. The test waits for the flag that
        // shows it before clicking.
        until { cpvm().showStudioCardsButton.value }
        assertFalse(app.shows("Soundtrack"))
        topBarIcon(1)
        // Every card title of c7 taken from the store must appear in the sheet.
        store.clip("c7")!!.cards.forEach { card -> until { app.shows(card.title) } }
    }

    @Test
    fun theStudioTabOpensTheProcessingSheetWithTheUsersProcessingClips() {
        start("nova@example.test", "nova-pass-1")
        app.click("Studio")
        val mine = store.processing.filter { it.userId == "5eed0000-0000-4000-8000-000000000001" }
        // The Studio tab's results must equal the signed-in user's processing entries in count,
        // and each title must show.
        until { cpvm().searchResults.value.size == mine.size }
        mine.forEach { assertTrue(it.title, app.shows(it.title)) }
        // A processing entry of another user must not show.
        assertFalse(app.shows("Pistol round")) // rook's
    }

    /** The report dialog holds a text field: at 320dp, so Compose goes idle while it is open (robolectric#8460). */
    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    fun aClipReportWithACategoryReachesTheReportEndpointAndThanks() {
        start("rook@example.test", "rook-pass-2")
        val clip = cpvm().currentClipLiveData.value!!.clip!!
        // on another's clip the kebab's row labelled "Add to playlist" opens the report alert
        topBarIcon(0)
        // On another user's clip, the row labelled Add to playlist opens the report alert.
        clickLast("Add to playlist")
        app.click("radio - Text 7f120048") // SPAM
        // This click sends the report. The store then holds a report from the rook user.
        app.click("Text 7f120075")
        until { store.reports.any { it.kind == "report" && it.userId == "5eed0000-0000-4000-8000-000000000002" } }
        val report = store.reports.last()
        // The body carries the reporter's id, the clip owner's id, the category, the chosen row's
        // label as the message, status OPEN and targetType user.
        assertEquals(listOf("5eed0000-0000-4000-8000-000000000002", clip.user!!.userId, "SPAM", "Text 7f120048", "OPEN", "user"),
            listOf(report.body["reporting"], report.body["reported"], report.body["category"], report.body["message"], report.body["status"], report.body["targetType"]))
        until { app.shows("Thanks for your report.") }
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    fun aUserReportFromAnotherUsersProfileKebab() {
        start("rook@example.test", "rook-pass-2")
        val owner = cpvm().currentClipLiveData.value!!.user!!
        // the clip's creator row (avatar and name) opens their profile beside the clip
        app.click(owner.username)
        until { app.shows("profile kebab button") }
        app.click("profile kebab button")
        app.click("Edit idol")
        until { app.shows("Text 7f120200") } // the user report's wording
        // one alert: the profile bar's, not a second one from the clips bar composed beside it
        assertEquals(1, compose.onAllNodes(hasText("Text 7f120200"), useUnmergedTree = true).fetchSemanticsNodes().size)
        app.click("radio - Text 7f120044") // IMPERSONATION
        app.click("Text 7f120075")
        // Counts against the snapshot taken before the test, since earlier reports may already be
        // in the store.
        until { store.reports.count { it.kind == "report" } == reports.count { it.kind == "report" } + 1 }
        val report = store.reports.last().body
        assertEquals(listOf("5eed0000-0000-4000-8000-000000000002", owner.userId, "IMPERSONATION", "user"),
            listOf(report["reporting"], report["reported"], report["category"], report["targetType"]))
        // the clips bar shows the thank-you: back on the clip
        app.swipe("right")
        until { app.shows("Thanks for your report.") }
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    fun anOtherReportSendsTheTypedMessageAndAnEmptyOneAsItIs() {
        start("rook@example.test", "rook-pass-2")
        fun report(text: String?) {
            topBarIcon(0)
            clickLast("Add to playlist")
            app.click("radio - Text 7f120047") // OTHER: the message field opens
            // With a null text the message field is left untouched, which the second report uses.
            if (text != null) app.type("Text 7f120087", text)
            app.click("Text 7f120075")
        }
        report("Reposted from my channel")
        until { store.reports.count { it.kind == "report" } == reports.count { it.kind == "report" } + 1 }
        assertEquals(listOf("OTHER", "Reposted from my channel"), store.reports.last().body.let { listOf(it["category"], it["message"]) })
        app.settle(5000)
        report(null)
        until { store.reports.count { it.kind == "report" } == reports.count { it.kind == "report" } + 2 }
        // An untouched message field is sent as an empty string, with the category still OTHER.
        assertEquals(listOf("OTHER", ""), store.reports.last().body.let { listOf(it["category"], it["message"]) })
    }
}

package com.eldetec.gg.allstar.jobs

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.MainActivity
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Card
import stubserver.Clip
import stubserver.Follow

/** Feeds, a single clip and deep links, driven through MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedsJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The store is shared by every test. A test that adds to it removes its additions in a finally
     * block.
     */
    private val store = TestBackend.server.store
    private lateinit var app: AppDriver

    /** Starts the app past the onboarding, signed in as [email] when given, from [intent] when given. */
    private fun start(email: String? = null, password: String? = null, intent: Intent? = null): AppDriver {
        // A null intent launches as the launcher would.
        app = AppDriver(compose).signedIn(email, password).launch(intent)
        app.settle(3000)
        return app
    }

    private fun cpvm() = app.cpvm()
    private fun route() = app.route()
    private fun count(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().size
    private fun until(millis: Long = 10_000, done: () -> Boolean) = app.until(millis, done)
    /** Scrolls the Discover list (the first scrollable container) to its item [index] (0 rising stars, 1 promos, 2 latest, 3 popular, 4 creative, 5 following). */
    private fun scrollTo(index: Int) {
        // performScrollToIndex brings the lazy item into composition, so its rail exists to be
        // found.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(index)
        app.settle(500)
    }
    private fun current() = cpvm().currentClipLiveData.value?.clip?.clipId
    /**
     * createdDate strings are ISO-8601 in UTC, so a text sort matches time order.
     */
    private fun byDate() = store.clips.sortedByDescending { it.createdDate }
    /**
     * Clips with equal views are ordered newest first.
     */
    private fun byViews() = store.clips.sortedWith(compareByDescending<Clip> { it.views }.thenByDescending { it.createdDate })

    @After
    fun signOut() {
        if (::app.isInitialized) app.finish()
    }

    @Test
    fun watchFeedShowsTheClipsAndPagesOn() {
        // eight clips with creator cards: a full first page of five, then a second page
        val extra = (1..5).map { i ->
            Clip("cx$i", "s-cx$i", "5eed0000-0000-4000-8000-000000000003", "Creative extra $i", createdDate = "2024-11-%02dT10:00:00Z".format(10 - i),
                cards = mutableListOf(Card("kx$i", "Card $i")))
        }
        store.clips.addAll(extra)
        try {
            start()
            // The watch feed holds the clips with cards, newest first.
            val creative = byDate().filter { it.cards.isNotEmpty() }
            assertTrue(app.shows(creative[0].title))
            assertTrue(app.shows(store.user(creative[0].userId)!!.username))
            // Four swipes from the first clip reach the fifth, index 4.
            repeat(4) { app.swipe("up") }
            assertTrue(app.screenText(), app.shows(creative[4].title))
            // the fifth clip is the last of a full page: the next page is appended
            until { cpvm().creativeClips.value.size == 8 }
            assertEquals(creative.map { it._id }, cpvm().creativeClips.value.map { it!!.clip!!.clipId })
            app.swipe("up")
            assertTrue(app.shows(creative[5].title))
        } finally {
            // This runs even on failure, so the extra clips never reach other tests.
            store.clips.removeAll(extra)
        }
    }

    @Test
    fun discoverOpensTheLatestAndPopularFeedsInTheirOrder() {
        start()
        app.click("Discover")
        until { cpvm().createdDateClips.value.isNotEmpty() && cpvm().popularClips.value.isNotEmpty() }
        assertEquals(byDate().map { it._id }, cpvm().createdDateClips.value.map { it!!.clip!!.clipId })
        assertEquals(byViews().map { it._id }, cpvm().popularClips.value.map { it!!.clip!!.clipId })
        // past the last page of the latest clips the load ends: its flag clears, the list stays
        val loading = mutableStateOf(true)
        // All pages are loaded already, so this asks past the end. The loading flag has to clear
        // without the list changing.
        cpvm().getCreatedDateClips(app.activity(), loading)
        until { !loading.value }
        assertEquals(byDate().map { it._id }, cpvm().createdDateClips.value.map { it!!.clip!!.clipId })

        app.click("Latest clips Clip #1")
        assertEquals("watch", route())
        assertEquals(ClipType.CREATED_DATE, cpvm().clipType)
        // the pager pages through the feed in its order
        val k = byDate().indexOfFirst { it._id == current() }
        assertTrue(app.shows(byDate()[k].title))
        app.swipe("up")
        assertTrue(app.shows(byDate()[k + 1].title))

        app.click("Discover")
        // Index 3 is the popular rail, per scrollTo.
        scrollTo(3)
        app.click("Most popular Clip #1")
        assertEquals(ClipType.POPULAR, cpvm().clipType)
        val p = byViews().indexOfFirst { it._id == current() }
        assertTrue(p >= 0 && app.shows(byViews()[p].title))
        app.swipe("up")
        assertTrue(app.shows(byViews()[p + 1].title))
        // the Watch tab is the "for you" feed again
        app.click("Watch")
        assertEquals(ClipType.CREATIVE, cpvm().clipType)
    }

    @Test
    fun followingShowsTheFollowedUsersClipsOrTheEmptyRail() {
        start("pixel@example.test", "pixel-pass-3")
        app.click("Discover")
        // ...0003 is pixel, the signed-in user.
        val followed = store.following("5eed0000-0000-4000-8000-000000000003").map { it._id }.toSet()
        until { cpvm().followingClips.value.isNotEmpty() }
        assertEquals(byDate().filter { it.userId in followed }.map { it._id }, cpvm().followingClips.value.map { it!!.clip!!.clipId })
        scrollTo(5)
        app.click("Following Clip #1")
        assertEquals(ClipType.FOLLOWING, cpvm().clipType)
        assertTrue(store.clip(current())!!.userId in followed)
        assertTrue(app.shows(store.clip(current())!!.title))
        // The first app is finished before the next start replaces it.
        signOut()

        // rook follows nobody: the rail shows its empty state
        val rooks = store.follows.filter { it.follower == "5eed0000-0000-4000-8000-000000000002" }
        store.follows.removeAll(rooks)
        try {
            start("rook@example.test", "rook-pass-2")
            app.click("Discover")
            app.settle(2000)
            assertTrue(cpvm().followingClips.value.isEmpty())
            scrollTo(5)
            assertTrue(app.shows("Following"))
            assertTrue(app.shows("Nothing here yet."))
        } finally {
            store.follows.addAll(rooks)
        }
    }

    @Test
    fun discoverShowsRisingStarsRailsAndPromosAndOpensAStar() {
        start()
        app.click("Discover")
        until { cpvm().clipsLiveData.value.orEmpty().isNotEmpty() && cpvm().carouselPromos.value.isNotEmpty() }
        assertTrue(app.shows("Rising stars"))
        // the stars, most followed first
        assertEquals(listOf("nova", "mako", "rook", "pixel"), cpvm().clipsLiveData.value!!.map { it.username })
        assertTrue(app.shows("mako"))
        // the carousel promos' clips, then the clip of the day and the montage of the week
        val promos = store.promotions.promos.filter { it.kind == "carousel" }.map { store.clip(it.clipId)!!._id } +
            listOf(store.promotions.clipOfTheDay, store.promotions.montageOfTheWeek)
        assertEquals(promos, cpvm().carouselPromos.value.map { it!!.clip!!.clipId })
        // The last card's label number equals the number of promos.
        assertTrue(app.shows("Featured Clip #${promos.size}"))
        assertTrue(app.shows("Latest clips Clip #1"))
        scrollTo(4)
        assertTrue(app.shows("Creative Clip #1"))
        scrollTo(0)

        // a tap on a star's avatar (above the name) opens that user's profile
        val name = compose.onAllNodes(hasText("mako"), useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot
        // The avatar is hit by position, 40 px (20 dp) above the name's top.
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(name.center.x, name.top - 40f)) }
        app.settle()
        assertEquals("profileUserScreen/{type}", route())
        // ...0004 is mako, whose name was tapped.
        assertEquals("5eed0000-0000-4000-8000-000000000004", cpvm().pendingClip!!.userId)
        assertTrue(app.shows("Follow"))
    }

    @Test
    fun aSingleClipFromADeepLinkTheRouteAndANotificationRow() {
        val c3 = store.clip("c3")!!
        start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clips.example/?page=clip&clipId=c3")))
        until { cpvm().singleClips.value.isNotEmpty() }
        assertEquals("c3", cpvm().singleClips.value.single()!!.clip!!.clipId)
        assertTrue(app.screenText(), app.shows(c3.title))
        assertTrue(app.shows("rook"))
        signOut()

        // an unknown clip: the single clip list holds an item without a clip, an empty page (no feed clip either)
        start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clips.example/?page=clip&clipId=nope")))
        assertEquals("nope", cpvm().singleClipId.value)
        until { cpvm().singleClips.value.isNotEmpty() }
        // An unknown clip id still yields one item, with a null clip.
        assertEquals(null, cpvm().singleClips.value.single()!!.clip)
        assertFalse(store.clips.any { app.shows(it.title) })
        signOut()

        // the route, as a tapped push opens it (its share id is a UUID)
        val pushed = Clip("c-push", "0b7c2f4e-8a51-4d7e-9a0c-3f2e1d4c5b6a", "5eed0000-0000-4000-8000-000000000002", "Pushed clip", createdDate = "2024-10-01T10:00:00Z")
        store.clips += pushed
        try {
            start()
            // This intent has no VIEW action, so only the route's own load can fetch c-push.
            app.newIntent(Intent(app.activity(), MainActivity::class.java).putExtra("shareId", pushed.shareId).putExtra("triggerId", "new-comment"))
            // only the route's own load asks for this clip (the intent is no VIEW link)
            until { cpvm().singleClips.value.singleOrNull()?.clip?.clipId == "c-push" }
            assertTrue(app.shows("Pushed clip"))
        } finally {
            store.clips.remove(pushed)
        }
        signOut()

        // a clip notification row in the list opens its clip over the list
        start("nova@example.test", "nova-pass-1")
        app.click("Profile")
        app.click("show notification screen")
        until { app.shows("Clutch 1v4") }
        // Opening the clip over the list shows its title once more, so the count rises.
        val before = count("Clutch 1v4")
        app.click("Clutch 1v4")
        until { cpvm().singleClips.value.singleOrNull()?.clip?.clipId == "c2" }
        until { count("Clutch 1v4") > before }
    }

    @Test
    fun profileAndStudioDeepLinks() {
        start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clips.example/?page=user&userId=5eed0000-0000-4000-8000-000000000002")))
        until { cpvm().profileUser.value != null }
        assertEquals("5eed0000-0000-4000-8000-000000000002", cpvm().profileUser.value!!.userId)
        assertTrue(app.shows("rook"))
        assertTrue(app.shows("Follow"))
        signOut()

        start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://clips.example/studio")))
        assertEquals("studio", route())
    }

    /**
     * The paging rules: a feed that holds less than a full page is not asked again at its end; a page=
     * link with another page, or none, changes nothing.
     */
    @Test
    fun pagingAndDeepLinkRules() {
        start()
        val creative = byDate().filter { it.cards.isNotEmpty() }
        // The creative feed is shorter than a full page, so it is all loaded at once.
        assertEquals(creative.size, cpvm().creativeClips.value.size)
        repeat(creative.size - 1) { app.swipe("up") }
        assertTrue(app.shows(creative.last().title))
        app.settle(1000)
        // At the end the size is unchanged, so no further page was requested.
        assertEquals(creative.size, cpvm().creativeClips.value.size)
        assertEquals(2, cpvm().pageSizesByType[ClipType.CREATIVE])
        signOut()

        // One link names another page and one names no page. Neither may open a clip or a profile.
        for (link in listOf("https://clips.example/?page=match&clipId=c3", "https://clips.example/?clipId=c3")) {
            start(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            assertEquals("", cpvm().singleClipId.value)
            assertTrue(cpvm().singleClips.value.isEmpty())
            assertEquals(null, cpvm().profileUser.value)
            assertTrue(app.shows(creative[0].title))
            signOut()
        }
    }
}

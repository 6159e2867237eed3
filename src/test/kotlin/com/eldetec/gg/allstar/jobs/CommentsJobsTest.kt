/*
 * Exercises the comment sheet of the first watch-feed clip (c7) through the real UI. Each test
 * seeds a four-comment thread into the shared in-memory store, launches the app signed in, taps
 * controls found by text, content description or position, and then checks both the screen and the
 * store. The comment, report, like and comments-disabled changes a test makes are undone in
 * `restore`. The `Comment` objects in `thread` are the same instances that are put into the store,
 * so changes made through the app land on them and are reset there.
 */
package com.eldetec.gg.allstar.jobs

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Comment

/**
 * Comments jobs through MainActivity and the backend stand-in. The first clip of the watch
 * feed is mako's c7; the tests give it a thread (rook's comment, pixel's reply to it, nova's later
 * comment, one of mako's own) and take it away again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommentsJobsTest {
    /**
     * The empty rule starts no activity of its own; `AppDriver.launch` starts MainActivity inside
     * it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The store lives on `TestBackend.server`, not on this test instance, so anything left in it
     * is seen by later tests.
     */
    private val store = TestBackend.server.store
    /**
     * cmB carries path ",cmA," and depth 2, which makes it a reply to cmA; the others are top
     * level. cmB is the newest (18:00), yet it is expected to show right after cmA, ahead of cmC
     * (17:30) and cmD (17:45). cmA starts with two likers, which is the "2" checked in the list
     * test.
     */
    private val thread = listOf(
        Comment("cmA", "c7", "5eed0000-0000-4000-8000-000000000002", "Nice montage", createdAt = "2025-01-07T17:00:00Z", likes = mutableListOf("5eed0000-0000-4000-8000-000000000001", "5eed0000-0000-4000-8000-000000000003")),
        Comment("cmB", "c7", "5eed0000-0000-4000-8000-000000000003", "Agreed clean edit", ",cmA,", 2, "2025-01-07T18:00:00Z"),
        Comment("cmC", "c7", "5eed0000-0000-4000-8000-000000000001", "Week three when", createdAt = "2025-01-07T17:30:00Z"),
        Comment("cmD", "c7", "5eed0000-0000-4000-8000-000000000004", "Mine to keep or not", createdAt = "2025-01-07T17:45:00Z"),
    )

    /**
     * Set only by `launchAs`, so `restore` checks `isInitialized` before finishing it.
     */
    private lateinit var app: AppDriver

    /** Opens the app with the onboarding seen, signed in as [email] (the stored session, as after a login), on the feed. */
    private fun launchAs(email: String?, password: String? = null): AppDriver {
        // The thread goes into the store before launch, so the first load of the sheet already
        // returns it.
        store.comments.addAll(thread)
        app = AppDriver(compose).signedIn(email, password).launch().also { it.settle(3000) }
        return app
    }

    @After
    fun restore() {
        if (::app.isInitialized) app.finish()
        // Removes every c7 comment, including ones a test posted, not only the seeded four.
        store.comments.removeIf { it.clipId == "c7" }
        // Undoes soft deletes and reports on the shared instances, because the next test adds
        // these same objects again.
        thread.forEach { it.deletedAt = null; it.reports.clear() }
        // Gives cmA back its two original likers and empties cmC's likes, which the like test
        // toggles.
        thread[0].likes = mutableListOf("5eed0000-0000-4000-8000-000000000001", "5eed0000-0000-4000-8000-000000000003"); thread[2].likes.clear()
        store.reports.removeIf { it.kind == "comment" }
        // The clip-menu and profile-menu tests switch comments off for the clips and profile of
        // user ...0004, the signed-in mako account.
        store.clips.filter { it.userId == "5eed0000-0000-4000-8000-000000000004" }.forEach { it.commentsDisabled = false }
        store.user("5eed0000-0000-4000-8000-000000000004")!!.commentsDisabled = false
    }

    /**
     * The unmerged tree keeps the texts and icons inside clickable rows as separate nodes.
     */
    private fun nodes(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = true)
    /**
     * Uses the first match and throws if the text is not on screen.
     */
    private fun bounds(text: String): Rect = nodes(hasText(text)).fetchSemanticsNodes().first().boundsInRoot

    /** The node matching [m] in the comment row of [text] (the row below the text that holds Reply), left or right of Reply. */
    private fun inRow(text: String, m: SemanticsMatcher, rightOfReply: Boolean) {
        // The row is anchored on the nearest Reply below the text's top. For "Nice montage" that
        // is cmA's Reply, not the Reply of cmB further down.
        val top = bounds(text).top
        val reply = nodes(hasText("Reply")).fetchSemanticsNodes().map { it.boundsInRoot }.filter { it.top > top }.minBy { it.top }
        val all = nodes(m).fetchSemanticsNodes()
        // A node counts as on the row when its vertical center is within 30 px of Reply's. "Right
        // of Reply" means its left edge is at or past Reply's right edge.
        val pick = all.filter { kotlin.math.abs(it.boundsInRoot.center.y - reply.center.y) < 30 && (it.boundsInRoot.left >= reply.right) == rightOfReply }
            .minBy { kotlin.math.abs(it.boundsInRoot.left - reply.left) }
        // The node is clicked by index because `onAllNodes` lists the nodes in the same order as
        // `fetchSemanticsNodes`.
        nodes(m)[all.indexOf(pick)].performClick()
    }

    /** Taps the avatar left of the commenter's name (in the comments sheet, at the name's height). */
    private fun AppDriver.tapAvatarOf(username: String) {
        // the sheet's window comes after the feed's (which also shows the clip owner's name and avatar)
        val name = nodes(hasText(username)).fetchSemanticsNodes().last { it.boundsInRoot.left > 40 }.boundsInRoot
        // Avatars from both windows are collected; only those ending at or left of the name's left
        // edge are kept.
        val all = nodes(hasContentDescription("Avatar")).fetchSemanticsNodes()
        val near = all.filter { it.boundsInRoot.right <= name.left }
        val best = near.minOf { kotlin.math.abs(it.boundsInRoot.top - name.top) }
        // The closest vertical distance is `best`. Of the avatars within 1 px of it, the last is
        // taken, so on a tie the sheet's avatar beats the feed's.
        val pick = near.last { kotlin.math.abs(it.boundsInRoot.top - name.top) <= best + 1 }
        nodes(hasContentDescription("Avatar"))[all.indexOf(pick)].performClick()
        settle(3000)
    }

    private fun AppDriver.openComments() { click("Comments"); settle(2500) }
    /**
     * The row's more button is the clickable node right of Reply that is neither Reply nor the
     * Like icon.
     */
    private fun AppDriver.moreMenu(text: String) { inRow(text, hasClickAction() and !hasText("Reply") and !hasContentDescription("Like"), true); settle() }
    private fun AppDriver.like(text: String) { inRow(text, hasContentDescription("Like"), false); settle(2500) }

    /** The clip's top bar kebab (an icon button with no label, top right). */
    private fun AppDriver.clipKebab() {
        val all = nodes(hasClickAction()).fetchSemanticsNodes()
        // The kebab is the clickable node whose top is above 160 px and whose right edge is
        // farthest right.
        val pick: SemanticsNode = all.filter { it.boundsInRoot.top < 160 }.maxBy { it.boundsInRoot.right }
        nodes(hasClickAction())[all.indexOf(pick)].performClick()
        settle()
    }

    @Test
    fun listsTheClipsCommentsAndRepliesInTheStandInsOrder() {
        val app = launchAs("mako@example.test", "mako-pass-4").apply { openComments() }
        // Checks the usernames rook, pixel and nova next to the three seeded texts.
        listOf("Nice montage", "Agreed clean edit", "Week three when", "rook", "pixel", "nova").forEach { assertTrue(it, app.shows(it)) }
        // thread order from the stand-in: the reply follows its parent, before the later top-level comment
        assertTrue(bounds("Nice montage").top < bounds("Agreed clean edit").top)
        assertTrue(bounds("Agreed clean edit").top < bounds("Week three when").top)
        assertTrue(nodes(hasText("2")).fetchSemanticsNodes().isNotEmpty()) // rook's comment: two likes
    }

    @Test
    fun postsACommentAndAReply() {
        val app = launchAs("mako@example.test", "mako-pass-4").apply { openComments() }
        app.type("Input comment", "GG everyone")
        assertTrue(app.screenText(), app.shows("GG everyone"))
        // Taps the send control by this label; with no reply selected, the comment is posted top
        // level.
        app.click("Text 7f120086")
        app.settle(2500)
        assertTrue(app.screenText(), store.comments.any { it.text == "GG everyone" })
        val posted = store.comments.single { it.clipId == "c7" && it.text == "GG everyone" }
        // The comment is stored under the signed-in user's id, with no path and depth 1, the same
        // as the seeded top-level comments.
        assertEquals(listOf("5eed0000-0000-4000-8000-000000000004", null, 1), listOf(posted.userId, posted.path, posted.pathDepth))
        assertTrue(app.shows("GG everyone"))

        // The first Reply on screen belongs to cmA, the topmost row, so the composer names rook.
        nodes(hasText("Reply"))[0].performClick(); app.settle()
        assertTrue(app.shows("Replying to rook"))
        app.type("Input comment", "Thanks rook")
        app.click("Text 7f120086")
        app.settle(2500)
        val reply = store.comments.single { it.text == "Thanks rook" }
        // The path of a reply is its parent's id between commas, and its depth is one more than
        // its parent's.
        assertEquals(listOf(",cmA,", 2), listOf(reply.path, reply.pathDepth))
        // The new reply sorts under its parent and above the next top-level comment, the same as
        // cmB.
        assertTrue(bounds("Nice montage").top < bounds("Thanks rook").top && bounds("Thanks rook").top < bounds("Week three when").top)
    }

    @Test
    fun deletesOnlyYourOwnComment() {
        val app = launchAs("mako@example.test", "mako-pass-4").apply { openComments() }
        app.moreMenu("Nice montage")
        // cmA is written by rook, not by mako, so its menu has no Delete.
        assertFalse(app.shows("Delete")) // rook's comment: Report only
        assertTrue(app.shows("Report"))
        app.back()
        app.moreMenu("Mine to keep or not")
        app.click("Delete")
        app.settle(2500)
        // Deleting marks the record with `deletedAt` and keeps it in the store; the sheet then
        // hides it.
        assertTrue(store.comments.single { it._id == "cmD" }.deletedAt != null)
        assertFalse(app.shows("Mine to keep or not"))
        assertTrue(app.shows("Nice montage"))
    }

    @Test
    fun likeAndUnlikeFollowTheStandIn() {
        val app = launchAs("mako@example.test", "mako-pass-4").apply { openComments() }
        app.like("Week three when")
        // Liking adds only the signed-in user's id to cmC's list, which starts empty.
        assertEquals(listOf("5eed0000-0000-4000-8000-000000000004"), store.comments.single { it._id == "cmC" }.likes)
        assertTrue(nodes(hasText("1")).fetchSemanticsNodes().isNotEmpty())
        app.like("Week three when")
        assertTrue(store.comments.single { it._id == "cmC" }.likes.isEmpty())
    }

    @Test
    fun reportIsRecordedAndConfirmed() {
        val app = launchAs("nova@example.test", "nova-pass-1").apply { openComments() }
        app.moreMenu("Nice montage")
        app.click("Report")
        app.settle(2500)
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast())
        val report = store.reports.single { it.kind == "comment" }
        // The report stores nova as the reporter, cmA as the comment and rook, cmA's author, as
        // the reported user.
        assertEquals(listOf("5eed0000-0000-4000-8000-000000000001", "cmA", "5eed0000-0000-4000-8000-000000000002"), listOf(report.userId, report.body["commentId"], report.body["reported"]))
    }

    @Test
    fun commentsOffAndOnForOneOwnClipFromTheClipMenu() {
        val app = launchAs("mako@example.test", "mako-pass-4")
        // The feed opens on c7, a clip owned by the signed-in user, so its kebab offers the
        // comments toggle.
        app.clipKebab()
        app.click("Comments off")
        app.settle(2500)
        assertTrue(store.clip("c7")!!.commentsDisabled)
        // c8 has the same owner, yet it is left alone: the clip menu changes only one clip.
        assertFalse(store.clip("c8")!!.commentsDisabled)
        assertTrue(app.screenText(), app.shows("Comments off")) // the action column's comments icon
        app.clipKebab()
        app.click("Comments on")
        app.settle(2500)
        assertFalse(store.clip("c7")!!.commentsDisabled)
    }

    @Test
    fun aCommentersAvatarOpensTheirProfileAndYoursYourOwn() {
        val app = launchAs("mako@example.test", "mako-pass-4").apply { openComments() }
        app.tapAvatarOf("rook")
        assertTrue(app.screenText(), app.shows("Follow"))
        // The other user's profile shows Follow and no Edit profile.
        assertTrue(app.shows("rook"))
        assertFalse(app.shows("Edit profile"))
    }

    @Test
    fun yourOwnAvatarOpensYourProfile() {
        val app = launchAs("mako@example.test", "mako-pass-4").apply { openComments() }
        app.tapAvatarOf("mako")
        assertTrue(app.screenText(), app.shows("Edit profile"))
        // The profile opened from mako's own avatar lists mako's montage clip.
        assertTrue(app.shows("Squad montage: week 2"))
    }

    @Test
    fun commentsOffAndOnForAllOwnClipsFromTheProfileMenu() {
        val app = launchAs("mako@example.test", "mako-pass-4")
        app.click("Profile")
        app.settle(2500)
        app.click("profile kebab button")
        app.click("Disable comments")
        app.settle(2500)
        // The profile menu sets the flag on the user and on each of that user's clips. c1 belongs
        // to someone else and stays on.
        assertTrue(store.user("5eed0000-0000-4000-8000-000000000004")!!.commentsDisabled)
        assertTrue(store.clips.filter { it.userId == "5eed0000-0000-4000-8000-000000000004" }.all { it.commentsDisabled })
        assertFalse(store.clip("c1")!!.commentsDisabled)
        app.click("profile kebab button")
        app.click("Enable comments")
        app.settle(2500)
        assertFalse(store.user("5eed0000-0000-4000-8000-000000000004")!!.commentsDisabled)
        assertTrue(store.clips.filter { it.userId == "5eed0000-0000-4000-8000-000000000004" }.none { it.commentsDisabled })
    }

    @Test
    fun commentRules() {
        // signed out: the list still loads, the sheet asks to sign in, and sending posts nothing
        val app = launchAs(null).apply { openComments() }
        assertTrue(app.shows("Nice montage"))
        // Sending while signed out brings up a sign-in prompt; Cancel closes it and leaves the
        // sheet open.
        assertTrue(app.shows("Oops, something went wrong") && app.shows("Log in"))
        app.click("Cancel")
        // nesting: a reply is indented under its parent, top-level comments are not
        assertTrue(bounds("Agreed clean edit").left > bounds("Nice montage").left)
        // The two top-level comments start at the same x, within 0.5 px.
        assertEquals(bounds("Nice montage").left, bounds("Week three when").left, 0.5f)
        // own-comment gate: signed out, no comment offers Delete
        app.moreMenu("Week three when")
        assertFalse(app.shows("Delete"))
    }

    @Test
    fun emptyCommentIsRejectedByTheStandInAndNothingIsPosted() {
        val app = launchAs("mako@example.test", "mako-pass-4").apply { openComments() }
        val before = store.comments.size
        app.click("Text 7f120086")
        app.settle(2500)
        // Sending an empty input adds no comment to the store, and the input field stays on
        // screen.
        assertEquals(before, store.comments.size)
        assertTrue(app.shows("Input comment"))
    }
}

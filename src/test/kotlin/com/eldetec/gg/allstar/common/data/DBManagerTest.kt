/*
 * Calls DBManager's suspend methods against the shared StubServer and checks both the values they
 * return and the server's store. Each test signs in through signIn, which resets and then sets
 * AppConfig.cachedToken, so later calls in that test act as whoever signed in last. A plain
 * Application replaces the app class, so the app's own startup code does not run. All tests share
 * one store, so several of them undo what they change (second toggle, unfavourite, unfollow) to
 * leave the data as they found it.
 */
package com.eldetec.gg.allstar.common.data

import android.app.Application
import app.graphql.input.CommentInput
import app.graphql.input.DeleteInput
import app.graphql.input.ReactionInput
import app.graphql.input.SocialsTypeInput
import com.apollographql.apollo3.api.Optional
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.type.SearchClips
import com.eldetec.gg.allstar.type.TransitTimeValidTypeString
import com.eldetec.gg.allstar.type.reaction
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** DBManager, the app's one door to the backend, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DBManagerTest {
    /**
     * The store is the server's live data, and assertions read it to confirm side effects. This
     * initialiser runs before db's, so the server is already started and the backend URL is set
     * before DBManager is obtained.
     */
    private val store = TestBackend.server.store
    private val db = DBManager.getInstance(RuntimeEnvironment.getApplication())

    /**
     * loginWithEmail returns a text and an error flag. On failure this is ("Invalid email or
     * password", true); on success the text is the token, and only then is it cached. The token is
     * cleared first so every attempt starts signed out.
     */
    private fun signIn(email: String, password: String): Pair<String, Boolean> = runBlocking {
        AppConfig.cachedToken = null
        db.loginWithEmail(email, password).also { if (!it.second) AppConfig.cachedToken = it.first }
    }

    @Test
    fun signInChecksThePasswordAndLoadsTheUser() = runBlocking<Unit> {
        // A wrong password gives the message with the flag set to true, and cachedToken stays
        // null.
        assertEquals("Invalid email or password" to true, signIn("rook@example.test", "wrong"))
        assertFalse(signIn("rook@example.test", "rook-pass-2").second)
        assertEquals("rook", db.getMe()!!.username)
        // A successful sign-in also leaves AppConfig.cachedClient holding the user id that the
        // store has for rook.
        assertEquals("5eed0000-0000-4000-8000-000000000002", AppConfig.cachedClient!!.userId)
    }

    @Test
    fun feedsPageAndFollowingFeedHoldsFollowedUsersClips() = runBlocking<Unit> {
        // Fetches page n of the createdDate feed with limit 3 and keeps only the clip ids.
        fun page(n: Int) = runBlocking {
            db.clipsForClips(SearchClips.createdDate, Optional.Present(n), Optional.Present(true), Optional.Present(null), Optional.Present(3), Optional.Present("device"))
        }!!.clips!!.data!!.map { it!!.clipId }
        assertEquals(3, page(1).size)
        // Pages 1 and 2 share no id, so moving to the next page advances past the earlier results
        // instead of repeating them.
        assertTrue(page(1).intersect(page(2).toSet()).isEmpty())
        val popular = db.clipsForClips(SearchClips.popular, Optional.Present(1), Optional.Present(true), Optional.Present(null), Optional.Present(3), Optional.Present(null))!!
        assertEquals("c5", popular.clips!!.data!!.first()!!.clipId)

        signIn("nova@example.test", "nova-pass-1")
        // The expected set is built from the store's follow rows for nova's id, so the check
        // follows the data instead of a fixed list.
        val followed = store.follows.filter { it.follower == "5eed0000-0000-4000-8000-000000000001" }.map { it.followee }.toSet()
        val clips = db.followingClips(Optional.present("5eed0000-0000-4000-8000-000000000001"), true, Optional.present(SearchClips.createdDate), Optional.present(1), Optional.present(true))!!
        // Every returned clip's owner, looked up in the store, must be a followed user; isNotEmpty
        // stops an empty result from passing all().
        assertTrue(clips.isNotEmpty() && clips.all { store.clip(it.clipFragment._id)!!.userId in followed })
        assertTrue(db.getRisingStars()!!.isNotEmpty())
    }

    @Test
    fun singleClipAndUserProfile() = runBlocking<Unit> {
        assertEquals("Clutch 1v4", db.getClip("c2")!!.clipTitle)
        assertEquals("nova", db.getUserProfile(Optional.Present("5eed0000-0000-4000-8000-000000000001"))!!.profile!!.username)
    }

    @Test
    fun commentsCreateLikeReportDeleteAndToggle() = runBlocking<Unit> {
        signIn("pixel@example.test", "pixel-pass-3")
        // The new comment's id is found by listing c3's comments and matching on the text; if two
        // comments had the same text, the first one would be picked.
        db.createComment(Optional.Present(CommentInput("c3", "nice ace", Optional.Absent)))
        val id = db.getComments("c3")!!.comments!!.comments!!.map { it.commentFragment }.first { it.text == "nice ace" }._id!!
        // Liking puts pixel's id into the likes list, and unliking must leave that list empty or
        // null.
        assertTrue(db.likeComment(id)!!.commentLike!!.comment!!.commentFragment.likes!!.any { it?._id == "5eed0000-0000-4000-8000-000000000003" })
        assertTrue(db.unlikeComment(id)!!.commentUnlike!!.comment!!.commentFragment.likes.isNullOrEmpty())
        assertTrue(db.reportComment(id)!!.commentReport!!.success)
        // DeleteInput takes the clip id first and the comment id second.
        db.deleteComment(Optional.Present(DeleteInput("c3", id)))
        assertTrue(db.getComments("c3")!!.comments!!.comments!!.none { it.commentFragment._id == id })

        signIn("rook@example.test", "rook-pass-2")
        // Toggles run as rook; each call flips c3's commentsDisabled in the store, so the second
        // call restores false.
        db.toggleComments("c3")
        assertTrue(store.clip("c3")!!.commentsDisabled)
        db.toggleComments("c3")
        assertFalse(store.clip("c3")!!.commentsDisabled)
        // The flag is read before toggling, so the expected value is its inverse whatever earlier
        // tests left; the last call flips it back.
        val before = store.user("5eed0000-0000-4000-8000-000000000002")!!.commentsDisabled
        assertEquals(!before, db.toggleCommentsGlobally()!!.toggleCommentsUser!!.user!!.userFragment.commentsDisabled)
        db.toggleCommentsGlobally()
    }

    @Test
    fun reactionFavoriteAndFollow() = runBlocking<Unit> {
        signIn("mako@example.test", "mako-pass-4")
        assertTrue(db.addReaction(Optional.Present(ReactionInput(Optional.Present("c6"), Optional.Present(reaction.SPICY))))!!)
        // The count of 1 holds only if c6 had no SPICY reaction before this call.
        assertTrue(db.getLatestComments(Optional.Present("c6"))!!.any { it.reaction == reaction.SPICY && it.count == 1 })

        // Favouriting and unfavouriting are checked against the store's favourite rows for mako's
        // id and c6.
        assertTrue(db.favoriteCreate("c6")!!.favoriteCreate!!.success)
        assertTrue(store.favorites.any { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.clipId == "c6" })
        db.favoriteDelete("c6")
        assertTrue(store.favorites.none { it.userId == "5eed0000-0000-4000-8000-000000000004" && it.clipId == "c6" })

        // A true flag follows and a false flag unfollows; the result is checked through user
        // 0003's follower list, matched by username.
        assertTrue(db.followUnfollowUser(Optional.Present("5eed0000-0000-4000-8000-000000000003"), Optional.Present(true))!!)
        assertTrue(db.getFollowers(Optional.Present("5eed0000-0000-4000-8000-000000000003"), true)!!.any { it.username == "mako" })
        db.followUnfollowUser(Optional.Present("5eed0000-0000-4000-8000-000000000003"), Optional.Present(false))
        assertTrue(db.getFollowers(Optional.Present("5eed0000-0000-4000-8000-000000000003"), true)!!.none { it.username == "mako" })
    }

    @Test
    fun playlistsPinUnpinAndLimit() = runBlocking<Unit> {
        signIn("nova@example.test", "nova-pass-1")
        // Lists nova's playlists, takes the one named DEFAULT_MOBILE and returns its clip ids; it
        // throws if there is no such playlist.
        fun pinned() = runBlocking { db.playlists(Optional.Present("5eed0000-0000-4000-8000-000000000001")) }.first!!.first { it!!.name == "DEFAULT_MOBILE" }!!.clips!!.map { it!!.id!!._id }
        // The two c2 calls differ only in the sixth flag. With it false, c2 stays out of the list;
        // with it true, the reply is "Clip Pinned" and c2 appears.
        db.modifyPlaylist(Optional.Present("c2"), Optional.Present(false), Optional.Present("DEFAULT_MOBILE"), Optional.Present(true), Optional.Present(true), Optional.Present(false), Optional.Present(false))
        assertFalse("c2" in pinned())
        assertEquals("Clip Pinned", db.modifyPlaylist(Optional.Present("c2"), Optional.Present(false), Optional.Present("DEFAULT_MOBILE"), Optional.Present(true), Optional.Present(true), Optional.Present(true), Optional.Present(false)))
        assertTrue("c2" in pinned())

        signIn("mako@example.test", "mako-pass-4")
        db.modifyPlaylist(Optional.Present("c7"), Optional.Present(true), Optional.Present("DEFAULT_MOBILE"), Optional.Present(true), Optional.Present(false), Optional.Present(false), Optional.Present(false))
        // Appends c5 and c6 straight into mako's playlist in the store, so the API call that
        // follows finds it already full and refuses c8 with the limit message.
        store.playlists.first { it.userId == "5eed0000-0000-4000-8000-000000000004" }.clips += listOf("c5", "c6")
        assertEquals("can't add more than 3 clips to playlist", db.modifyPlaylist(Optional.Present("c8"), Optional.Present(false), Optional.Present("DEFAULT_MOBILE"), Optional.Present(true), Optional.Present(true), Optional.Present(true), Optional.Present(false)))
    }

    @Test
    fun profileEditAndAvatarKey() = runBlocking<Unit> {
        signIn("pixel@example.test", "pixel-pass-3")
        // editProfile returns an empty string on success and the server's message on failure; the
        // new country also shows up in AppConfig.cachedClient.
        assertEquals("", db.editProfile(Optional.Present("FR"), Optional.Present("pixel_2"), Optional.Present(SocialsTypeInput(Optional.Present("pix"), Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent))))
        assertEquals("pixel_2", db.getMe()!!.username)
        assertEquals("FR", AppConfig.cachedClient!!.profileCountryCode)
        assertEquals("Username is already taken", db.editProfile(Optional.Present("FR"), Optional.Present("nova"), Optional.Present(SocialsTypeInput(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent))))

        // The avatar takes three steps. First ask /upload, with the bearer token, for a URL in
        // data and a key. Then PUT the bytes to that URL. Finally register the key with
        // updateAvatarKey, after which the avatar reads as base + "/media/" + key.
        val http = OkHttpClient()
        val base = AppConfig.backendUrl
        val upload = JSONObject(http.newCall(Request.Builder().url("$base/upload?requestType=avatar&fileName=me.jpg").header("Authorization", "Bearer ${AppConfig.cachedToken}").build()).execute().body!!.string())
        http.newCall(Request.Builder().url(upload.getString("data")).put(byteArrayOf(1, 2, 3).toRequestBody()).build()).execute().close()
        assertTrue(db.updateAvatarKey(Optional.Present(upload.getString("key")))!!)
        assertEquals(base + "/media/" + upload.getString("key"), db.getMe()!!.userAvatar)
    }

    @Test
    fun downloadPaywallForFreeUsersOnly() = runBlocking<Unit> {
        signIn("rook@example.test", "rook-pass-2")
        // The same feature key gives opposite answers for rook and nova, so the result depends on
        // the signed-in user.
        assertTrue(db.checkFeatureAccess(Optional.Present("FREE_ENGAGED_DOWNLOAD")))
        signIn("nova@example.test", "nova-pass-1")
        assertFalse(db.checkFeatureAccess(Optional.Present("FREE_ENGAGED_DOWNLOAD")))
    }

    @Test
    fun promotionsProcessingAndTransitTime() = runBlocking<Unit> {
        // The expected ids c5 and c7 and the single takeover promo all come from the data seeded
        // in the store.
        val promos = db.getPromotions()!!
        assertEquals("c5", promos.clipOfTheDay!!._id)
        assertEquals("c7", promos.montageOfTheWeek!!._id)
        assertEquals(1, promos.promotions!!.activeMobileTakeoverPromos!!.size)

        signIn("nova@example.test", "nova-pass-1")
        // The expected count is derived from the store: nova's processing items whose remaining()
        // is above zero at the time of the call.
        assertEquals(store.processing.count { it.userId == "5eed0000-0000-4000-8000-000000000001" && it.remaining() > 0 }, db.getMyProcessing())
        val transit = db.clipsTransitTimeStatus(TransitTimeValidTypeString.clipsAndMobileClips, Optional.Present("5eed0000-0000-4000-8000-000000000001"))
        // items finish on the stand-in's clock, so a long run may see some processed
        assertTrue(transit.isNotEmpty())
        // Entries still unprocessed must match the store's count of unfinished items, read right
        // after the call.
        assertEquals(store.processing.count { it.userId == "5eed0000-0000-4000-8000-000000000001" && it.remaining() > 0 }, transit.count { it.processed == false })
        assertTrue(db.myCreatorCards())
    }
}

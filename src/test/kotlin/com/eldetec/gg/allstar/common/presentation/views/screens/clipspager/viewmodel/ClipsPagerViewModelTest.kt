/*
 * Exercises the clips pager view model against the in-process test backend. Each test signs in
 * through DBManager and calls one view-model entry point. It then pumps the main looper with
 * until, so posted work runs, until the view model's observable state settles, and checks that
 * state together with the backend store. All tests share one store, so the tests that change
 * reactions or the pinned playlist copy the seeded data first and write it back in a finally
 * block. Sign-in must come first, because it sets the cached token that the later calls use.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.mapper.DetailMapper2
import app.user.ClipItem
import com.apollographql.apollo3.api.Optional
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.clipsPagerViewModel
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.type.SearchClips
import com.eldetec.gg.allstar.type.reaction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The clips pager's rules against the backend stand-in, with the view model built as the DI component builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipsPagerViewModelTest {
    private val store = TestBackend.server.store
    private val ctx = RuntimeEnvironment.getApplication()
    private val db = DBManager.getInstance(ctx)
    private val vm = clipsPagerViewModel(ctx)

    /**
     * Clears the cached token before logging in, so that if login throws, no earlier user's token
     * is left behind. getMe is then called with the new token.
     */
    private fun signIn(email: String, password: String) = runBlocking {
        AppConfig.cachedToken = null
        AppConfig.cachedToken = db.loginWithEmail(email, password).first
        db.getMe()
    }

    /** Runs the main looper until [done] holds (the view model's work runs there and on background threads). */
    private fun until(done: () -> Boolean) {
        // The loop runs 200 rounds with a 50 ms sleep each, about 10 s in all, before it fails.
        // Each round first runs whatever work has been posted to the main looper.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    /**
     * Returns the live clip list of the seed user's DEFAULT_MOBILE playlist, so clear and add on
     * it edit the store directly. first throws if that playlist is absent.
     */
    private fun pinned() = store.playlists.first { it.userId == "5eed0000-0000-4000-8000-000000000001" && it.name == "DEFAULT_MOBILE" }.clips

    @Test
    fun userClipsPageUntilTheEnd() {
        signIn("nova@example.test", "nova-pass-1")
        // Selects a user other than the signed-in one, so the page must hold only that user's
        // clips.
        vm.selectedUser = vm.selectedUser.copy(userId = "5eed0000-0000-4000-8000-000000000002")
        val isLoading = mutableStateOf(false)
        val noClips = mutableStateOf(true)
        ClipsPagerViewModel.getClipsForUser(vm, ctx, SearchClips.createdDate, true, isLoading, showNoClipsToSee = noClips)
        // The first page is recognised by pageSizesByType[USER] reaching 2 with loading finished.
        // The second call below must leave that value at 2.
        until { vm.pageSizesByType[ClipType.USER] == 2 && !isLoading.value }
        val firstPage = vm.userClips.value.map { it?.clip?.clipId }
        // Every clip id on the page must belong to the selected user. The !! on store.clip fails
        // the test if an id is unknown to the store.
        assertTrue(firstPage.isNotEmpty() && firstPage.all { store.clip(it!!)!!.userId == "5eed0000-0000-4000-8000-000000000002" })
        // noClips started as true, so this proves the call cleared it.
        assertFalse(noClips.value)

        // The next page is empty: the list and the page index stay as they were.
        isLoading.value = true
        // isLoading was set to true by hand just above. Without that, the wait below would pass at
        // once, before this call had finished.
        ClipsPagerViewModel.getClipsForUser(vm, ctx, SearchClips.createdDate, false, isLoading)
        until { !isLoading.value }
        assertEquals(firstPage, vm.userClips.value.map { it?.clip?.clipId })
        assertEquals(2, vm.pageSizesByType[ClipType.USER])
    }

    @Test
    fun reactingReloadsTheCounts() {
        signIn("mako@example.test", "mako-pass-4")
        // Gives the view model a current clip, c1, mapped through DetailMapper2.
        // updateReactionCount reacts to that clip.
        vm.currentClipLiveData.value = ClipItem(DetailMapper2().transform(runBlocking { db.getClip("c1") }))
        val before = store.reactions.count { it.clipId == "c1" }
        // Snapshot of all reactions, written back in finally so other tests see the seed
        // unchanged.
        val seeded = store.reactions.toList()
        try {
        vm.updateReactionCount(ctx, Optional.Present(reaction.SPICY))
        // The tab counts must sum to one more than the store held. For example, 3 seeded reactions
        // on c1 means the wait ends at 4.
        until { vm.promoTabs.sumOf { it?.count ?: 0 } == before + 1 }
        // A SPICY count of exactly 1 shows the new reaction is the only SPICY one on c1.
        assertEquals(1, vm.promoTabs.first { it?.reaction == reaction.SPICY }!!.count)
        // carouselPageState carries the clip's total reaction count, the same before + 1.
        assertEquals(before + 1, vm.carouselPageState.intValue)
        // The most used reaction is the selected one.
        assertEquals(vm.promoTabs.maxOf { it?.count ?: 0 }, vm.promoTabs.first { it?.reaction == vm.selectedReaction }!!.count)
        } finally {
            store.reactions = seeded.toMutableList()
        }
    }

    @Test
    fun pinUnpinAndThePlaylistLimit() {
        signIn("nova@example.test", "nova-pass-1")
        val seeded = pinned().toList()
        // Starts from a known playlist holding only c1. The original list is copied first so
        // finally can restore it.
        pinned().apply { clear(); add("c1") }
        try {

        // Pinning c2 appends it after c1, and the profile list marks both as pinned in that order.
        vm.modifyPlaylist(ctx, "c2", true, true)
        until { vm.userClips.value.size == 2 }
        assertEquals(listOf("c1", "c2"), pinned())
        assertEquals(listOf("c1", "c2"), vm.userClips.value.filter { it!!.isPinned }.map { it!!.clip!!.clipId })

        // A null third argument with false removes c1 from the playlist.
        vm.modifyPlaylist(ctx, "c1", null, false)
        until { vm.userClips.value.size == 1 }
        assertEquals(listOf("c2"), pinned())
        assertEquals("c2", vm.userClips.value.single()!!.clip!!.clipId)

        // A full playlist refuses a fourth clip, and the server's message reaches the screen.
        pinned().apply { clear(); addAll(listOf("c5", "c6", "c7")) }
        // With three clips already pinned, adding a fourth is refused. The playlist stays
        // unchanged, and the server's text arrives verbatim in messageLiveData.
        vm.modifyPlaylist(ctx, "c1", true, true)
        until { vm.messageLiveData.value == "can't add more than 3 clips to playlist" }
        assertEquals(listOf("c5", "c6", "c7"), pinned())
        } finally {
            pinned().apply { clear(); addAll(seeded) }
        }
    }

    /** A free user is in the free-engaged state for a feature (the paywall shows); a paying user is not. */
    @Test
    fun blockedFeatureFollowsThePlan() {
        signIn("rook@example.test", "rook-pass-2")
        vm.blockedFeature(ctx, PaywallFeatures.FREE_ENGAGED_DOWNLOAD)
        // Waits for the key to appear, since the map starts without it. The rook user is on the
        // free plan, so the value is true.
        until { vm.paywallFeaturesState.value[PaywallFeatures.FREE_ENGAGED_DOWNLOAD] != null }
        assertEquals(true, vm.paywallFeaturesState.value[PaywallFeatures.FREE_ENGAGED_DOWNLOAD])

        // The same view model is reused after switching to a paying user. The key already holds
        // true, so the wait keys on it turning false.
        signIn("nova@example.test", "nova-pass-1")
        vm.blockedFeature(ctx, PaywallFeatures.FREE_ENGAGED_DOWNLOAD)
        until { vm.paywallFeaturesState.value[PaywallFeatures.FREE_ENGAGED_DOWNLOAD] == false }
    }
}

package com.eldetec.gg.allstar.jobs

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.AppDriver
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.type.reaction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Clip actions (J19-J28), driven through MainActivity against the stand-in, signed in as a seed user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ClipActionsJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val store = TestBackend.server.store
    private lateinit var app: AppDriver
    private fun start(email: String, password: String): AppDriver {
        app = AppDriver(compose).signedIn(email, password).launch()
        app.settle(3000)
        return app
    }

    private fun cpvm() = ViewModelProvider(app.activity() as ComponentActivity)[ClipsPagerViewModel::class.java]
    private fun until(millis: Long = 10_000, done: () -> Boolean) = app.until(millis, done)

    @After
    fun signOut() = app.finish()

    @Test
    fun j19AReactionIconSendsTheReactionAndTheStandInsCountsShow() {
        val seeded = store.reactions.toList()
        try {
            start("mako@example.test", "mako-pass-4")
            val clip = cpvm().currentClipLiveData.value!!.clip!!.clipId!!
            until { cpvm().promoTabs.size == 4 }
            app.click("React")
            // the picker's icons, in its order: fire, hype, spicy, explode
            val icons = compose.onAllNodes(hasContentDescription("Clips"), useUnmergedTree = true)
            val n = icons.fetchSemanticsNodes().size
            icons[n - 2].performClick()
            app.settle()
            until { store.reactions.any { it.userId == "u4" && it.clipId == clip && it.reaction == "SPICY" } }
            val counts = store.reactions.filter { it.clipId == clip }
            until { cpvm().carouselPageState.intValue == counts.size }
            assertEquals(counts.count { it.reaction == "SPICY" }, cpvm().promoTabs.first { it?.reaction == reaction.SPICY }!!.count)
            assertEquals(reaction.SPICY, cpvm().selectedReaction)
        } finally {
            store.reactions = seeded.toMutableList()
        }
    }

    @Test
    fun j20FavoriteAndUnfavoriteReplaceTheClipInTheList() {
        val seeded = store.favorites.toList()
        try {
            start("mako@example.test", "mako-pass-4")
            val clip = cpvm().currentClipLiveData.value!!.clip!!.clipId!!
            fun listed() = cpvm().creativeClips.value.first { it?.clip?.clipId == clip }!!
            val before = listed()
            app.click("Like")
            until { store.favorites.any { it.userId == "u4" && it.clipId == clip } }
            // the clip in the list is the fresh one from the stand-in
            until { listed().clip!!.favorite == true }
            assertTrue(listed() !== before)

            // back on the clip (the pager takes the fresh item), the icon removes the favorite
            app.swipe("up")
            app.swipe("down")
            app.click("Like")
            until { store.favorites.none { it.userId == "u4" && it.clipId == clip } }
            until { listed().clip!!.favorite == false }
        } finally {
            store.favorites = seeded.toMutableList()
        }
    }
}

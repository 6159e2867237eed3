/*
 * Drives a full app start under Robolectric through AppDriver and checks that the onboarding hint
 * appears on the first run. Tapping OK must hide the hint, store the onboarding_Viewed preference
 * and show the newest feed clip that has creator cards. A second launch must no longer show the
 * hint.
 */
package com.eldetec.gg.allstar

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.eldetec.gg.allstar.common.PrefsDataStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstRunShowsOnboardingThenTheWatchFeed() {
        // Reading TestBackend.server starts the StubServer and sets app.backend.url, so it has to
        // happen before launch() for the app to reach this server.
        val backend = TestBackend.server
        val app = AppDriver(compose).launch()
        assertTrue(RuntimeEnvironment.getApplication() is AllstarApp)
        assertTrue(app.shows("Swipe up or down to change clip"))

        app.click("OK")
        app.settle(3000)
        assertFalse(app.shows("Swipe up or down to change clip"))
        // The dismissal has to be stored under exactly this key; the false default makes a missing
        // key fail the check.
        assertTrue(PrefsDataStore.getInstance(app.activity()).prefs.getBoolean("onboarding_Viewed", false))
        // The "for you" feed shows the backend's clips with creator cards, newest first.
        val first = backend.store.clips.filter { it.cards.isNotEmpty() }.maxBy { it.createdDate }
        // screenText() is the failure message, so a miss prints what the screen actually showed.
        assertTrue(app.screenText(), app.shows(first.title))
        // the next start goes straight to the feed
        app.launch()
        assertFalse(app.shows("Swipe up or down to change clip"))
    }
}

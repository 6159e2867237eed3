/*
 * Checks under a Compose test rule that AllstarAppTheme gives its content, through LocalColors,
 * the scheme it is passed, and that the content recomposes when that scheme's colour states
 * change. The content copies the five colours it reads into seen on every composition, so after
 * idle, seen shows what it last read. The second test checks that an inner theme called without
 * colours keeps the outer scheme.
 */
package com.eldetec.gg.allstar.common.theme

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The theme decides which colours its content reads: the caller's scheme, kept in step with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllstarAppThemeTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The scheme's colours are mutable states (accent.value is assigned below). The final true
     * argument is not read by these tests.
     */
    private val scheme = AllstarColorScheme(Color.Red, Color.Black, Color.Gray, Color.Transparent, Color.Blue, true)
    private var seen = emptyList<Color>()

    /**
     * The order is accent, background, surface, transparent, outline, which the expected lists
     * follow.
     */
    private fun read(colors: AllstarColorScheme) = listOf(
        colors.accent.value, colors.background.value, colors.surface.value, colors.transparent.value, colors.outline.value
    )

    @Test
    fun contentReadsTheCallersColoursAndFollowsTheirChanges() {
        compose.setContent { AllstarAppTheme(colors = scheme) { seen = read(LocalColors.current) } }
        compose.runOnIdle { assertEquals(listOf(Color.Red, Color.Black, Color.Gray, Color.Transparent, Color.Blue), seen) }

        // Changes two of the states. The next runOnIdle runs only after recomposition, so seen
        // then holds Green and White with the other three unchanged.
        compose.runOnIdle { scheme.accent.value = Color.Green; scheme.outline.value = Color.White }
        compose.runOnIdle { assertEquals(listOf(Color.Green, Color.Black, Color.Gray, Color.Transparent, Color.White), seen) }
    }

    @Test
    fun nestedThemeWithoutArgumentsKeepsTheOuterColours() {
        compose.setContent {
            // The inner theme has no colours argument, yet its content must still see the outer
            // scheme's colours.
            AllstarAppTheme(colors = scheme) { AllstarAppTheme { seen = read(LocalColors.current) } }
        }
        compose.runOnIdle { assertEquals(listOf(Color.Red, Color.Black, Color.Gray, Color.Transparent, Color.Blue), seen) }
    }
}

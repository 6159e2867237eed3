package com.eldetec.gg.allstar

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "Start the program" (README): `bash tools/run-app.sh 'click:...;wait:2000;...'`. Not matched by
 * Surefire's *Test pattern, so a plain `mvn test` skips it. Launches the app through its manifest
 * under Robolectric against the backend at app.backend.url, performs the steps (AppDriver.step) and
 * after each prints what the screen shows and writes target/run/screen-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class RunApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val app = AppDriver(compose).launch()
        app.show("start")
        // Splits app.steps on ';' and drops blank entries. When the property is unset, only the
        // start screen is shown.
        val steps = System.getProperty("app.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            // Each step is followed by a snapshot labelled with the step's own text.
            app.step(step)
            app.show(step)
        }
    }
}

package com.eldetec.gg.allstar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File

/**
 * Drives the app as its user and the system do: launches the manifest's launcher activity (so the
 * manifest's Application runs), types, clicks, swipes, presses back, waits, opens a VIEW link or
 * delivers an intent with extras (a tapped notification), and reads what the screen shows.
 * Used by the launcher (RunApp) and by the job tests; it creates no app class itself.
 */
class AppDriver(val compose: ComposeTestRule) {
    var scenario: ActivityScenario<Activity>? = null
    private var shot = 0

    /** Starts the app from the launcher, or from [intent] (a deep link, a notification's tap). */
    fun launch(intent: Intent? = null): AppDriver {
        scenario?.close()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val start = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        if (start.component == null) start.setPackage(context.packageName)
        scenario = ActivityScenario.launch(start)
        settle()
        return this
    }

    fun activity(): Activity {
        var found: Activity? = null
        scenario!!.onActivity { found = it }
        return found!!
    }

    /** Lets the app's background work and recompositions finish. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            compose.waitForIdle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        compose.waitForIdle()
    }

    fun node(label: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasText(label, substring = true) or hasContentDescription(label) or hasTestTag(label))
            .onFirst()

    fun click(label: String) { node(label).performClick(); settle() }

    fun type(label: String, text: String) {
        compose.onAllNodes(hasSetTextAction() and (hasText(label, substring = true) or hasContentDescription(label) or hasTestTag(label)))
            .onFirst().performTextInput(text)
        settle(300)
    }

    fun swipe(direction: String) {
        compose.onAllNodes(isRoot()).onFirst().performTouchInput {
            when (direction) {
                // from well inside the screen, so the gesture starts on the content and not on a bar at its edge
                "up" -> swipeUp(bottom * 0.8f, top + height * 0.2f); "down" -> swipeDown(top + height * 0.2f, bottom * 0.8f)
                "left" -> swipeLeft(right * 0.9f, left + width * 0.1f); else -> swipeRight(left + width * 0.1f, right * 0.9f)
            }
        }
        settle()
    }

    fun back() {
        scenario!!.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** Delivers [intent] to the running activity, as the system does for a tap on its notification. */
    fun newIntent(intent: Intent) {
        val activity = activity()
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        }
        settle()
    }

    /** Every text and description on the screen, each window (dialogs, sheets) included. */
    fun screenText(): String {
        compose.waitForIdle()
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        return (0 until roots.fetchSemanticsNodes().size).joinToString("\n") { roots[it].printToString() }
    }

    fun shows(text: String): Boolean =
        compose.onAllNodes(hasText(text, substring = true) or hasContentDescription(text), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()

    /** One step of the launcher's list: type:LABEL=TEXT, click:TEXT, swipe:up, back, wait:MS, open:URI, intent:k=v,k=v. */
    fun step(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "type" -> type(arg.substringBefore('='), arg.substringAfter('='))
            "click" -> click(arg)
            "swipe" -> swipe(arg)
            "back" -> back()
            "wait" -> settle(arg.toLong())
            "open" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            "intent" -> newIntent(Intent(activity(), activity().javaClass).apply {
                arg.split(',').filter { '=' in it }.forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
            })
            else -> error("unknown step $step (type:LABEL=TEXT, click:TEXT, swipe:up|down|left|right, back, wait:MS, open:URI, intent:k=v,...)")
        }
    }

    /** Prints what the screen shows and writes it as target/run/screen-N.png. */
    fun show(title: String) {
        println("===== screen: $title =====")
        println(screenText())
        val png = File("target/run/screen-${shot++}.png")
        png.parentFile.mkdirs()
        val bmp = compose.onAllNodes(isRoot()).onFirst().captureToImage().asAndroidBitmap()
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("===== picture: ${png.absolutePath}")
    }
}

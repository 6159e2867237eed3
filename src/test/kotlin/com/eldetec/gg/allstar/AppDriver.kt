package com.eldetec.gg.allstar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import java.io.File

/**
 * Drives the app as its user and the system do: launches the manifest's launcher activity (so the
 * manifest's Application runs), types, clicks, swipes, presses back, waits, opens a VIEW link or
 * delivers an intent with extras (a tapped notification), and reads what the screen shows.
 * Used by the launcher (RunApp) and by the job tests; it creates no app class itself.
 */
class AppDriver(val compose: ComposeTestRule) {
    /**
     * Null until the first launch.
     */
    var scenario: ActivityScenario<Activity>? = null
    /**
     * Numbers the screen-N.png files in the order they are shown.
     */
    private var shot = 0

    /** Starts the app from the launcher, or from [intent] (a deep link, a notification's tap). */
    fun launch(intent: Intent? = null): AppDriver {
        // Only one activity runs at a time: relaunching closes the previous one.
        scenario?.close()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // what the manifest's FirebaseInitProvider does at process start (Robolectric creates no content providers)
        if (com.google.firebase.FirebaseApp.getApps(context).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(context)
        val start = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // An intent without a component is limited to this package, so a VIEW link never resolves
        // to another app.
        if (start.component == null) start.setPackage(context.packageName)
        // the device is online: its active network has internet access (Robolectric's reports no capabilities)
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        scenario = ActivityScenario.launch(start)
        settle()
        return this
    }

    /**
     * Saves a seed user's session as the email sign-in does and marks the onboarding seen, so the
     * next [launch] starts signed in; null signs out. The stand-in's takeover promo, which keeps the
     * tab bar out until it is dismissed, is taken out until [finish].
     */
    fun signedIn(email: String?, password: String?): AppDriver {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val store = TestBackend.server.store
        // Taken only once while takeovers is non-null. A second sign-in must not overwrite the
        // saved promos with an empty list.
        synchronized(store) { if (takeovers == null) takeovers = store.promotions.promos.filter { it.kind == "takeover" }.also { store.promotions.promos.removeAll(it) } }
        // Dropping the singleton makes the next getInstance read the preferences written below.
        com.eldetec.gg.allstar.common.PrefsDataStore.instance = null
        AppConfig.cachedToken = null
        AppConfig.cachedClient = null
        // clear() drops any earlier session's keys. The flag makes the app skip onboarding.
        val edit = com.eldetec.gg.allstar.common.PrefsDataStore.getInstance(ctx).prefs.edit().clear().putBoolean("onboarding_Viewed", true)
        if (email != null) {
            // An email without a password throws here.
            val token = kotlinx.coroutines.runBlocking { com.eldetec.gg.allstar.common.data.DBManager.getInstance(ctx).loginWithEmail(email, password!!).first }
            edit.putString("logged_in_user_auth_key", token).putString("logged_in_user_id", store.userForToken(token)!!._id)
        }
        // commit writes synchronously, so the next launch reads these values.
        edit.commit()
        return this
    }
    private companion object {
        // one store for every driver: a test that launches twice still puts the promo back once
        var takeovers: List<stubserver.Promo>? = null
    }

    /** Closes the app, drops the session and puts back what [signedIn] took out of the stand-in. */
    fun finish() {
        scenario?.close()
        AppConfig.cachedToken = null
        AppConfig.cachedClient = null
        com.eldetec.gg.allstar.common.PrefsDataStore.instance = null
        val store = TestBackend.server.store
        takeovers?.let { synchronized(store) { store.promotions.promos.addAll(0, it) } }
        takeovers = null
    }

    /** Waits (settling the app) until [done], failing after [millis]. */
    fun until(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // Settles in 200 ms steps. The assertion checks done again, so a condition met at the
        // deadline still passes.
        while (!done() && System.currentTimeMillis() < end) settle(200)
        org.junit.Assert.assertTrue("timed out", done())
    }

    /** The activity's clip view model, which its screens share, and its navigation's current route. */
    fun cpvm(): ClipsPagerViewModel = ViewModelProvider(activity() as ComponentActivity)[ClipsPagerViewModel::class.java]
    /**
     * Read on the main thread once the app is idle.
     */
    fun route(): String? { var r: String? = null; compose.runOnIdle { r = cpvm().navController?.currentDestination?.route }; return r }

    fun activity(): Activity {
        var found: Activity? = null
        // onActivity runs the block on the main thread before returning.
        scenario!!.onActivity { found = it }
        return found!!
    }

    /** Lets the app's background work and recompositions finish. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        // do-while: even wait:0 runs one idle pass.
        do {
            compose.waitForIdle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        compose.waitForIdle()
    }

    /**
     * The first node whose text contains the label, or whose description or test tag equals it.
     */
    fun node(label: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasText(label, substring = true) or hasContentDescription(label) or hasTestTag(label))
            .onFirst()

    fun click(label: String) { node(label).performClick(); settle() }

    fun type(label: String, text: String) {
        // Only editable nodes match, so a label shared with plain text still reaches the field.
        // The field's whole text is replaced.
        compose.onAllNodes(hasSetTextAction() and (hasText(label, substring = true) or hasContentDescription(label) or hasTestTag(label)))
            .onFirst().performTextReplacement(text)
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
        // Going through the dispatcher lets the app's back handlers take the press before the
        // activity does.
        scenario!!.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** Delivers [intent] to the running activity, as the system does for a tap on its notification. */
    fun newIntent(intent: Intent) {
        val activity = activity()
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            // Activity callbacks must run on the main thread.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        }
        settle()
    }

    /** The app's web view (the first one in the activity's views). */
    fun webView(): android.webkit.WebView {
        // Depth-first, in child order, so the first web view found wins.
        fun find(v: android.view.View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity().window.decorView) ?: error("no web view on the screen")
    }

    private fun fetch(url: String) = (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run {
        (if (responseCode < 400) inputStream else errorStream).bufferedReader().use { it.readText() }
    }

    /**
     * What the browser and the page's script do in the app's web view (Robolectric renders no page): follows the
     * link, or submits the form whose button, showing TEXT (form fields as "TEXT?k=v&k=v"), reports the page
     * loaded, and makes the page script's `JSBridge.x(t)` calls on the interface the app added. Empty TEXT: the
     * current page only reports loaded.
     */
    fun web(text: String) {
        val view = webView()
        val shadow = org.robolectric.Shadows.shadowOf(view)
        // The page the app last loaded is the current page.
        var url = shadow.lastLoadedUrl
        var html = ""
        if (text.isNotEmpty()) {
            val page = fetch(url)
            val label = text.substringBefore('?')
            // A link is chosen by its text containing the label. &amp; is unescaped before
            // resolving.
            val link = Regex("<a href=\"([^\"]+)\">([^<]*)</a>").findAll(page).firstOrNull { label in it.groupValues[2] }
            url = if (link != null) java.net.URI(url).resolve(link.groupValues[1].replace("&amp;", "&")).toString() else {
                val form = Regex("<form[^>]*action=\"([^\"]+)\">(.*?)</form>", RegexOption.DOT_MATCHES_ALL).findAll(page)
                    .first { label in it.groupValues[2] }
                // Only unquoted hidden fields whose value is one word match.
                val hidden = Regex("<input type=hidden name=(\\w+) value=(\\w+)>").findAll(form.groupValues[2])
                    .map { "${it.groupValues[1]}=${it.groupValues[2]}" }
                // Hidden fields come first, then TEXT's own, with empties dropped. For a form
                // posting to "/login" with hidden state=ab, "Sign in?user=a" gives
                // ".../login?state=ab&user=a".
                java.net.URI(url).resolve(form.groupValues[1]).toString() + "?" + (hidden + text.substringAfter('?', "")).filter { it.isNotEmpty() }.joinToString("&")
            }
            // The page is fetched here because the web view's load renders nothing to read.
            html = fetch(url)
            InstrumentationRegistry.getInstrumentation().runOnMainSync { view.loadUrl(url) }
        }
        // Page-finished callbacks fire even when TEXT is empty.
        InstrumentationRegistry.getInstrumentation().runOnMainSync { shadow.performSuccessfulPageLoadClientCallbacks() }
        settle(300)
        // A call written with (t) passes the page's token. A call written with () passes nothing.
        val token = Regex("var t=\"([^\"]*)\"").find(html)?.groupValues?.get(1)
        Regex("JSBridge\\.(\\w+)\\((t?)\\)").findAll(html).forEach { call ->
            val bridge = shadow.getJavascriptInterface("JSBridge")
            val args = if (call.groupValues[2].isEmpty()) arrayOf() else arrayOf<Any?>(token)
            // The bridge method is matched by its name and argument count.
            val method = bridge.javaClass.methods.first { it.name == call.groupValues[1] && it.parameterCount == args.size }
            // a page's JSBridge calls arrive on a thread of the web view, not the main thread
            Thread { method.invoke(bridge, *args) }.apply { start(); join() }
        }
        settle()
    }

    /** Every text and description on the screen, each window (dialogs, sheets) included. */
    fun screenText(): String {
        compose.waitForIdle()
        // The unmerged tree with one root per window, so dialogs and sheets are included.
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        return (0 until roots.fetchSemanticsNodes().size).joinToString("\n") { roots[it].printToString() }
    }

    fun shows(text: String): Boolean =
        compose.onAllNodes(hasText(text, substring = true) or hasContentDescription(text), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()

    /** One step of the launcher's list: type:LABEL=TEXT, click:TEXT, swipe:up, back, wait:MS, open:URI, intent:k=v,k=v, web:TEXT. */
    fun step(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "type" -> type(arg.substringBefore('='), arg.substringAfter('='))
            "click" -> click(arg)
            "swipe" -> swipe(arg)
            "back" -> back()
            "web" -> web(arg)
            "wait" -> settle(arg.toLong())
            "open" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            "intent" -> newIntent(Intent(activity(), activity().javaClass).apply {
                // Entries without '=' are skipped. Every value is put as a string.
                arg.split(',').filter { '=' in it }.forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
            })
            else -> error("unknown step $step (type:LABEL=TEXT, click:TEXT, swipe:up|down|left|right, back, wait:MS, open:URI, intent:k=v,..., web:TEXT[?k=v&...])")
        }
    }

    /** Prints what the screen shows and writes it as target/run/screen-N.png. */
    fun show(title: String) {
        println("===== screen: $title =====")
        println(screenText())
        val png = File("target/run/screen-${shot++}.png")
        png.parentFile.mkdirs()
        // Every window drawn in its place, the activity's first and each dialog, sheet or popup over it
        // (dimming what lies behind where the window asks to).
        val wm = android.view.WindowManagerGlobal.getInstance()
        val base = activity().window.decorView
        val bmp = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bmp)
        // Windows that are not shown are skipped.
        wm.viewRootNames.map { wm.getRootView(it) }.filter { it.isShown }.forEach { view ->
            val params = view.layoutParams as? android.view.WindowManager.LayoutParams
            if (view !== base && params != null && params.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                // dimAmount maps to alpha: 0.6 gives 153.
                canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            // Each window is drawn at its own position on the screen.
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); view.draw(canvas); canvas.restore()
        }
        // PNG is lossless, so the quality argument is ignored.
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("===== picture: ${png.absolutePath}")
    }
}

/*
 * Covers the provider web sign-up in two parts. webSignUp fetches the server's pages with the
 * app's HTTP client and checks refusals by status code. It then creates an account, takes the
 * token out of the returned HTML and hands it to JSBridge, and waits for the preferences and
 * AppConfig to show the new user. The second test hosts SignUpScreen in a small NavHost whose
 * routes only record which one is shown, so each button is checked by where it navigates.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.signup

import android.app.Application
import android.content.Context
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.JSBridge
import com.eldetec.gg.allstar.common.NativeCallback
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import okhttp3.Request
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldetec.gg.allstar.common.theme.AllstarAppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Sign-up through a provider's web flow: the stand-in's page makes the account, the app's JS bridge signs it in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpTest {
    @get:Rule
    val compose = createComposeRule()
    private val server = TestBackend.server
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the status code and the body text; use closes the response after reading.
     */
    private fun page(path: String) = NetworkUtils.client.newCall(Request.Builder().url(AppConfig.backendUrl + path).build())
        .execute().use { it.code to it.body!!.string() }

    @Test
    fun webSignUp() {
        // the sign-up flow of the provider page offers the form; a taken or malformed username is refused
        assertTrue(page("/authenticate/discord?flow=signup").second.contains("id=signup"))
        // A taken username is refused with 409 and a one-letter name with 400.
        assertEquals(409, page("/authenticate/discord/callback?flow=signup&username=rook").first)
        assertEquals(400, page("/authenticate/discord/callback?flow=signup&username=a").first)

        // The account parameter becomes the provider-side name, which the store keeps as
        // discord.name.
        val (code, html) = page("/authenticate/discord/callback?flow=signup&username=newbie&account=NewbieDc")
        assertEquals(200, code)
        val user = server.store.user("newbie")!!
        assertEquals("NewbieDc", user.discord?.name)
        // what the page's script does in a browser: hand its token to the app's bridge
        val token = Regex("<p id=token>([^<]+)</p>").find(html)!!.groupValues[1]
        var received: String? = null
        // The callback records the token it receives, so the test can compare it with the token
        // found in the page.
        JSBridge(object : NativeCallback {
            override fun onTokenReceived(token: String) { received = token }
            override fun getContext(): Context = context
        }).showMessageInNative(token)
        val prefs = PrefsDataStore.Provider.getInstance(context).prefs
        val end = System.currentTimeMillis() + 10_000
        // Sign-in after the bridge finishes asynchronously, so the preferences are polled for up
        // to ten seconds until the new user's id appears.
        while (prefs.getString("logged_in_user_id", null) != user._id && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(user._id, prefs.getString("logged_in_user_id", null))
        assertEquals(token, received)
        assertEquals(token, prefs.getString("logged_in_user_auth_key", null))
        assertEquals("newbie", AppConfig.cachedClient?.username)
    }

    @Test
    fun signUpScreenOpensTheProvidersWebSignUpAndGoesBackToLogin() {
        lateinit var nav: NavHostController
        var shown = ""
        compose.setContent {
            nav = rememberNavController()
            AllstarAppTheme {
                NavHost(nav, "login") {
                    composable("login") { shown = "login" }
                    composable("signUpScreen") { shown = "signUp"; SignUpScreen(nav) }
                    // Records both route arguments, so the assertion shows which provider and
                    // which flow SignUpScreen asked for.
                    composable("webViewLoginScreen/{urlToShow}/{loginOrSignup}") {
                        shown = "web ${it.arguments?.getString("urlToShow")} ${it.arguments?.getString("loginOrSignup")}"
                    }
                }
            }
        }
        // Navigating inside runOnIdle waits until the NavHost is composed and nav is assigned.
        compose.runOnIdle { nav.navigate("signUpScreen") }
        // "Log in" must lead back to the login route.
        compose.onNodeWithText("Log in").performClick()
        compose.runOnIdle { assertEquals("login", shown) }
        compose.runOnIdle { nav.navigate("signUpScreen") }
        // "Continue with Steam" must navigate with urlToShow set to steam and loginOrSignup set to
        // signup.
        compose.onNodeWithText("Continue with Steam").performClick()
        compose.runOnIdle { assertEquals("web steam signup", shown) }
    }
}

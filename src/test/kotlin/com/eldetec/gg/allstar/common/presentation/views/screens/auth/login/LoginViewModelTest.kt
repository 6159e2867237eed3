/*
 * Sends LoginViewModel events and watches the mutable states passed in with them, because those
 * states are where the view model reports its outcome. Email sign-in is checked on both the error
 * path and the success path, including the preferences it writes. Forgot-password is checked for
 * local validation and for the success reply. Running TaskRunnable directly checks how other
 * replies become the error text.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Email sign-in and the forgot-password call of the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {
    private val server = TestBackend.server
    private val context = RuntimeEnvironment.getApplication()
    private val vm = LoginViewModel()

    /**
     * Polls every 20 ms for up to ten seconds, then asserts once more, so a timeout fails with
     * "timed out".
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue("timed out", done())
    }

    /**
     * Builds the showError, message and dismiss states and sends them with two further false
     * states and the context. It waits until either showError or dismiss turns true, then returns
     * the triple for inspection.
     */
    private fun signIn(email: String, password: String) = Triple(mutableStateOf(false), mutableStateOf(""), mutableStateOf(false)).also { (showError, message, dismiss) ->
        vm.handleEvent(LoginViewModel.LoginEvent.LoginWithEmail(email, password, showError, message, dismiss,
            mutableStateOf(false), mutableStateOf(false), context))
        await { showError.value || dismiss.value }
    }

    @Test
    fun emailSignIn() {
        AppConfig.cachedToken = null
        // A wrong password sets showError and the message, and dismiss stays false.
        val (showError, message, dismiss) = signIn("rook@example.test", "wrong")
        assertTrue(showError.value)
        assertEquals("Invalid email or password", message.value)
        assertFalse(dismiss.value)

        // On success dismiss turns true; the stored auth key must equal AppConfig.cachedToken and
        // be a token the server knows.
        assertTrue(signIn("rook@example.test", "rook-pass-2").third.value)
        val prefs = PrefsDataStore.Provider.getInstance(context).prefs
        assertEquals(AppConfig.cachedToken, prefs.getString("logged_in_user_auth_key", null))
        assertTrue(server.store.userForToken(AppConfig.cachedToken) != null)
        assertEquals("5eed0000-0000-4000-8000-000000000002", prefs.getString("logged_in_user_id", null))
        assertTrue(prefs.getBoolean("reset_clipslist", false))
    }

    @Test
    fun forgotPasswordReplies() {
        val toast = mutableStateOf(false)
        val error = mutableStateOf("")
        // a malformed address is refused before anything is sent
        val sent = server.store.requests.count { it.kind == "resetPassword" }
        vm.handleEvent(LoginViewModel.LoginEvent.SendForgotPasswordEmail("rook-at-example", context, toast, error))
        // The assertion runs without waiting, so the refusal has to set the error before
        // handleEvent returns.
        assertEquals("Invalid email", error.value)
        // "ok": the confirmation toast, no error
        vm.handleEvent(LoginViewModel.LoginEvent.SendForgotPasswordEmail("rook@example.test", context, toast, error))
        await { toast.value }
        assertEquals("", error.value)
        assertEquals(sent + 1, server.store.requests.count { it.kind == "resetPassword" && it.userId == "5eed0000-0000-4000-8000-000000000002" })

        // Runs a TaskRunnable on the calling thread with a fresh error state and returns that
        // state, so reply handling can be checked without the view model.
        fun post(url: String, body: String) = mutableStateOf("").also {
            TaskRunnable(NetworkUtils.client, Request.Builder().url(url).post(body.toRequestBody()).build(), mutableStateOf(false), it, context, 0).run()
        }
        // any other status: the server's msg
        assertEquals("A valid email is required", post(AppConfig.resetPasswordUrl, "{\"email\":\"nobody\"}").value)
        // a reply without status or msg: the generic error
        assertEquals("Something went wrong", post(AppConfig.backendUrl + "/no-such-endpoint", "{}").value)
    }
}

/*
 * Renders LoginScreen with a null argument inside the app theme, types credentials into its text
 * fields and taps the email button. It then waits for a token to appear in AppConfig.cachedToken
 * and checks that the server maps that token to rook's user id. The token is cleared first so that
 * the wait only ends on a new sign-in.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.TestBackend
import com.eldetec.gg.allstar.common.theme.AllstarAppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The login screen as its user works it: type the email and password, tap the email button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val server = TestBackend.server

    @Test
    fun emailLoginFromTheForm() {
        AppConfig.cachedToken = null
        compose.setContent { AllstarAppTheme { LoginScreen(null) } }
        // The fields come back in composition order: the first editable field gets the email and
        // the second gets the password, so reordering the form would swap the inputs.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("rook@example.test")
        fields[1].performTextInput("rook-pass-2")
        compose.onNodeWithText("Continue with email").performClick()
        // Polls for up to ten seconds until the sign-in sets a token.
        compose.waitUntil(10_000) { AppConfig.cachedToken != null }
        assertEquals("5eed0000-0000-4000-8000-000000000002", server.store.userForToken(AppConfig.cachedToken)?._id)
    }
}

/*
 * Handles the two login-screen events and does the network work on new background threads instead
 * of the caller's thread. Each event carries Compose MutableState holders and a Context, so the
 * screen's state lives in the event rather than in the ViewModel. Email login first checks that
 * both fields are non-empty, then passes the values and holders to LoginWithEmailRunnable.
 * Forgot-password builds a JSON POST to AppConfig.resetPasswordUrl on the shared NetworkUtils
 * client, checks the email format, then runs it through TaskRunnable.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.utils.NetworkUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class LoginViewModel : ViewModel() {

    /**
     * The when covers both sealed subclasses. The method returns without waiting, because any
     * outcome arrives later through the MutableState holders the event carries.
     */
    fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.LoginWithEmail -> {
                val email = event.email
                val password = event.password
                val showError = event.showError
                val emailLoginErrorMessage = event.emailLoginErrorMessage
                val dismissLogin = event.dismissLogin
                val context = event.context
                // An empty field shows its "required" label and nothing is sent.
                event.showLoginEmptyEmailError.value = email.isEmpty()
                // Both flags are set before the early return, so each label follows its own field.
                // For example, email "" and password "x" sets only the email flag.
                event.showLoginEmptyPasswordError.value = password.isEmpty()
                if (email.isEmpty() || password.isEmpty()) return

                // The ViewModel itself is passed in, together with the state holders the event
                // supplied.
                val runnable = LoginWithEmailRunnable(this, emailLoginErrorMessage, showError, context, email, password, dismissLogin)

                // Each event that passes the check starts its own thread, and handleEvent does not
                // join it.
                val thread = Thread(runnable)
                thread.start()


            }

            is LoginEvent.SendForgotPasswordEmail -> {
                val email = event.email
                val errorMessage = event.errorMessage
                val context = event.context
                val showConfirmationToast = event.showConfirmationToast

                val resetClient = NetworkUtils.client
                val resetMediaType = "application/json".toMediaTypeOrNull()
                // The body is the single-key object {"email": <email>}. It is serialized by
                // JSONObject and sent with an explicit application/json Content-Type.
                val resetJson = JSONObject().apply {
                    put("email", email)
                }
                val resetRequestBody = resetJson.toString().toRequestBody(resetMediaType)
                val resetRequest = Request.Builder()
                    .url(AppConfig.resetPasswordUrl)
                    .method("POST", resetRequestBody)
                    .header("Content-Type", "application/json")
                    .build()

                // This rejects empty input and any text that fails Android's EMAIL_ADDRESS
                // pattern, such as "user@". The localized message goes into errorMessage and no
                // thread is started.
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    errorMessage.value = context.getString(R.string.common_layout_invalid_email)
                    return
                }
                // The shared client and the request built above are handed over with the event's
                // holders and Context; the trailing 0 is passed as given.
                val runnableSendEmail = TaskRunnable(resetClient,
                    resetRequest,
                    showConfirmationToast,
                    errorMessage,
                    context,
                    0)
                val thread = Thread(runnableSendEmail)
                thread.start()
            }
        }
    }

    /**
     * The events carry the state holders the handler writes to, so the ViewModel keeps no fields
     * of its own.
     */
    sealed class LoginEvent {
        data class LoginWithEmail(val email: String,
                                  val password: String,
                                  val showError: MutableState<Boolean>,
                                  val emailLoginErrorMessage: MutableState<String>,
                                  val dismissLogin: MutableState<Boolean>,
                                  val showLoginEmptyEmailError: MutableState<Boolean>,
                                  val showLoginEmptyPasswordError: MutableState<Boolean>,
                                  val context: Context) : LoginEvent()

        data class SendForgotPasswordEmail(val email: String,
                                           val context: Context,
                                           val showConfirmationToast: MutableState<Boolean>,
                                           val errorMessage: MutableState<String>) :
            LoginEvent()
    }
}

/*
 * Runs an email and password login on the view model's coroutine scope and reports the outcome
 * through Compose states that the caller owns. run() launches an IO coroutine that calls
 * DBManager.loginWithEmail, whose Pair carries either a token (second is false) or an error
 * message (second is true). On success the coroutine caches the token and current client in
 * AppConfig and saves both to PrefsDataStore. It then refreshes network state, flags the clips
 * list for reset, tracks the login and finally sets dismissLogin. On failure it fills
 * emailLoginErrorMessage and sets showError.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.refreshNetworkState
import com.eldetec.gg.allstar.common.utils.sendLogEntry

import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginWithEmailRunnable(
    val viewModel: LoginViewModel,
    val emailLoginErrorMessage: MutableState<String>,
    val showError: MutableState<Boolean>,
    val context: Context,
    val email: String,
    val password: String,
    val dismissLogin: MutableState<Boolean>
) : Runnable {
    override fun run() {
        // The try covers only the launch call. An exception thrown inside the launched block goes
        // to the coroutine's own handling and does not reach this catch.
        try {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val response = DBManager.getInstance(context).loginWithEmail(email, password)
                // On success the response carries the auth token, so only error messages are logged
                AppLogger.log(
                    "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, " +
                        "response=${if (response.second) response.first else "***"}, hasError=${response.second}"
                )
                when {
                    !response.second -> {//Login success
                        AppConfig.cachedToken = response.first
                        AppConfig.cachedClient = DBManager.getInstance(context).getMe()
                        PrefsDataStore.Provider.getInstance(context)
                            .saveAuthKey(AppConfig.cachedToken ?: "")
                        PrefsDataStore.Provider.getInstance(context)
                            .saveUserId(AppConfig.cachedClient?.userId ?: "")

                        refreshNetworkState()

                        PrefsDataStore.Provider.getInstance(context).prefs
                            .edit().putBoolean("reset_clipslist", true).apply()

                        AnalyticsTracker.getInstance(context).trackLogin("App Screen Login")

                        dismissLogin.value = true
                    }

                    else -> {//Login error
                        emailLoginErrorMessage.value = response.first
                        showError.value = true
                    }
                }

            }
        } catch (e: Exception) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val errorInfo = JsonObject()
                errorInfo.addProperty(
                    "function",
                    "LoginWithEmail"
                )
                errorInfo.addProperty(
                    "file",
                    Throwable().stackTrace[0].fileName
                )
                errorInfo.addProperty(
                    "lineNo",
                    Throwable().stackTrace[0].lineNumber
                )

                // The entry holds a masked marker when a token is cached and null otherwise. This
                // records whether a token existed without sending its value.
                errorInfo.addProperty(
                    "token",
                    if (AppConfig.cachedToken != null) "***" else null
                )

                sendLogEntry(errorInfo)
            }

            // These writes run on the calling thread right after the error-report coroutine is
            // launched, without waiting for it to finish.
            emailLoginErrorMessage.value = "Unknown error occurred: ${e.message}"

            showError.value = true
        }
    }


}

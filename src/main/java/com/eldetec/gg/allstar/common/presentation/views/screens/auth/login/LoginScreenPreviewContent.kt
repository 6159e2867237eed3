/*
 * Composable function object whose invocation renders LoginScreen with a null argument and nothing
 * else.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.Composable

private class LoginScreenPreviewContent(private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LoginScreen(null)
    }
}

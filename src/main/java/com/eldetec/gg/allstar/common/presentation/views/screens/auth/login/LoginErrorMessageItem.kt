package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.presentation.views.screens.auth.common.showMessage

/**
 * Reads .value inside the item, so the item recomposes whenever the message changes.
 */
internal fun LoginErrorMessageItem(emailLoginErrorMessage: MutableState<String>):
    @Composable LazyItemScope.() -> Unit = {
    showMessage(message = emailLoginErrorMessage.value)
}

/*
 * Each invocation returns a separate MutableState<Boolean> whose initial value is false.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowErrorInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(
            false
        )
}

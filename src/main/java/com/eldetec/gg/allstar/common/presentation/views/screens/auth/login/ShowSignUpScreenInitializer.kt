/*
 * Function object producing a fresh MutableState<Boolean>, initialised to false, each time it is
 * invoked.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowSignUpScreenInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(
            false
        )
}

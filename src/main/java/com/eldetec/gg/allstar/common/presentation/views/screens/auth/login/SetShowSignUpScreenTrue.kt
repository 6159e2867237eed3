/*
 * No-argument callback that sets the showSignUpScreen state to true when invoked.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Unlike the other setters' fields, the state field here is public.
 */
internal class SetShowSignUpScreenTrue(val showSignUpScreen: MutableState<Boolean>) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        showSignUpScreen.value = true
    }
}

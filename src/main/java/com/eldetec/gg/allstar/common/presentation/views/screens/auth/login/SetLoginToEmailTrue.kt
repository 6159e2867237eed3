/*
 * Click callback that sets the email login flag, held in a MutableState, to true.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetLoginToEmailTrue(private val loginToEmail: MutableState<Boolean>) : Lambda<Unit>(1),
    (Boolean) -> Unit {
    /**
     * Ignores its Boolean argument; this class never sets the flag back to false.
     */
    override fun invoke(it: Boolean) {
        loginToEmail.value = true
    }
}

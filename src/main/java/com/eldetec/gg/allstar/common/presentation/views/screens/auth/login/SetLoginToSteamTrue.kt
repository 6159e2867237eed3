/*
 * Click callback that sets the Steam login flag, held in a MutableState, to true.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetLoginToSteamTrue(private val loginToSteam: MutableState<Boolean>) : Lambda<Unit>(1),
    (Boolean) -> Unit {
    /**
     * Ignores its Boolean argument; this class never sets the flag back to false.
     */
    override fun invoke(it: Boolean) {
        loginToSteam.value = true
    }
}

/*
 * Click callback that sets the Faceit login flag, held in a MutableState, to true.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetLoginToFaceitTrue(private val loginToFaceit: MutableState<Boolean>) : Lambda<Unit>(1),
    (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored, and repeated calls keep writing true.
     */
    override fun invoke(it: Boolean) {
        loginToFaceit.value = true
    }
}

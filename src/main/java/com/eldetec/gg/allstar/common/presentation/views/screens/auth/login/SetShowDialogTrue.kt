/*
 * No-argument callback for Modifier.clickable that sets showDialog to true.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetShowDialogTrue(private val showDialog: MutableState<Boolean>) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // It only sets the flag to true and never clears it.
        showDialog.value = true
    }
}

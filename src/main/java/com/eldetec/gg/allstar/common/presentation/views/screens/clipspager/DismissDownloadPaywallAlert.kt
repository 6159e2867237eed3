/*
 * Click action that hides the download paywall alert by setting its shared visibility state to
 * false.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.MutableState

internal class DismissDownloadPaywallAlert(
    private val showDownloadPaywallAlert: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDownloadPaywallAlert.value = false
    }
}

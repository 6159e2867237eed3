/*
 * Click action for the paywall upgrade button: it opens the site's upgrade page in an external
 * viewer, then hides the paywall alert.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.AppConfig

internal class UpgradeDownloadPaywallClick(
    private val context: Context,
    private val showDownloadPaywallAlert: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val upgradeUrl = AppConfig.siteBaseUrl + "/upgrade"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl))
        // NEW_TASK lets startActivity succeed when context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app can handle the intent, this throws before the alert is hidden, so the alert
        // stays visible.
        context.startActivity(intent)
        showDownloadPaywallAlert.value = false
    }
}

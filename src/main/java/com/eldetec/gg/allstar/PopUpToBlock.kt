/*
 * Configures popping back to the start destination for a tab switch. When the tapped tab differs
 * from the current route, it also logs the tab, mutes the pager if Profile was chosen, and sends a
 * tab-tapped analytics event. State saving is turned on for every call.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.PopUpToBuilder
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.rudderstack.android.sdk.core.RudderProperty
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PopUpToBlock(private val navController: NavController, private val item: NavDestination2, private val cpvm: ClipsPagerViewModel, private val context: Context) :
    Lambda<Unit>(1), Function1<PopUpToBuilder, Unit> {
    /**
     * This runs while NavigateBlock builds the options, before the navigation happens, so
     * currentDestination is still the tab being left.
     */
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Ensure we're not already inside this route;
        // runs Only when Switching NAV items
        if ((navController.currentDestination?.route ?: "") != item.route) {

            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}},           ############# CURRENT TAB: ${item.label} #############")
            // The match is on the exact label text, so Profile is the only tab that triggers
            // muting.
            if (item.label == "Profile") {
                cpvm.setMuted(true)
            }

            val analyticsTracker = AnalyticsTracker.getInstance(context)
            val tapName = item.label
            try {
                // The event carries the tab label and the cached client's username, and a blank
                // username is sent when no client is cached.
                AllstarApp.RudderClientHolder.getRudderClient().track(
                    "Android App - TabBar Item Tapped", RudderProperty().also{
                        it.putValue("username", AppConfig.cachedClient?.username ?: "")
                        it.putValue("tabTapped", tapName)
                    }
                )
            } catch (e: Exception) {
                // Analytics failures are only logged, so the navigation itself still proceeds.
                AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
            }

        }
        // This is set whether or not the route changed, so popped entries always keep state for
        // restoreState to use.
        popUpTo.saveState = true
    } // builder
}

/*
 * Records the main screen view and hides the system navigation bar on API 30 and above. It then
 * asks cpvm to load the takeover promos and the carousel promos, passing isLoadingPromos to the
 * carousel load.
 */
package com.eldetec.gg.allstar

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowInsets
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

fun showMainScreenEffect(
    context: Context,
    activity: Activity?,
    cpvm: ClipsPagerViewModel,
    isLoadingPromos: MutableState<Boolean>
) {
    AnalyticsTracker.getInstance(context).trackScreen("Main App Screen")

    // Hide the navigation bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The window insets controller exists only from API 30, hence the version check; older
        // versions leave the navigation bar showing.
        activity?.window?.decorView?.windowInsetsController!!
            .hide(WindowInsets.Type.navigationBars())
    }
    // Load the active promos
    cpvm.populateTakeoverPromos()
    cpvm.populateCarouselPromos(isLoadingPromos)
}

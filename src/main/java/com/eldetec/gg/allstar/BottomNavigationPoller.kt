/*
 * Polls the local database every five seconds and writes the value from getMyProcessing into the
 * pager's pageIndexState, for as long as the calling coroutine runs.
 */
package com.eldetec.gg.allstar

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.delay

suspend fun pollProcessingCount(cpvm: ClipsPagerViewModel, context: Context) {
    // The cached client is checked only once, before the loop starts, so later changes do not
    // start or stop polling.
    if (AppConfig.cachedClient == null) { return }
    while (true) {
        cpvm.pageIndexState.intValue =
            DBManager.getInstance(context).getMyProcessing()
        // The loop has no exit of its own, so it ends only when the coroutine is cancelled at this
        // suspension point.
        delay(5000) // 5 second delay
    } // while
} // pollProcessingCount

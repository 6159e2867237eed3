/*
 * Returns calculateDiffBlock's result for the update state, computed on Dispatchers.Default
 * instead of the caller's thread, with false passed as given.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> calculateDiff(
    updateState: ListAnimationUpdateState<T>
): ToRemoveInsertAnimation<T> {
    return withContext(Dispatchers.Default) {
        calculateDiffBlock(updateState, false)
    }
}

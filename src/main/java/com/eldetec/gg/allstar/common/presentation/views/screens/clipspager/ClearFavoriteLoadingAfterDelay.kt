/*
 * Waits 250 milliseconds, then clears the favorite-loading flag; if the coroutine is cancelled
 * during the wait, the flag stays set.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.delay

suspend fun clearFavoriteLoadingAfterDelay(cpvm: ClipsPagerViewModel) {
    delay(250)
    cpvm.isFavoriteLoading.value = false
}

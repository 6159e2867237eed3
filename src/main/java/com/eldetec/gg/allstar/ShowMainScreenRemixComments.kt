/*
 * Launches the remix toast in the given scope and clears the view model's queued surprise-me remix
 * flag without waiting for the toast.
 */
package com.eldetec.gg.allstar

import android.content.Context
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun showSurpriseMeRemixDone(
    scope: CoroutineScope,
    cpvm: ClipsPagerViewModel,
    context: Context) {
    scope.launch {
        showRemixToast(context)
    }

    cpvm.isSurpriseMeRemixQueued.value = false
}

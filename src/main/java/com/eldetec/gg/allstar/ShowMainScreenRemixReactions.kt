package com.eldetec.gg.allstar

import android.content.Context
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun showLoadoutRemixDone(
    scope: CoroutineScope,
    cpvm: ClipsPagerViewModel,
    context: Context) {
    // Launched separately, so clearing the flag does not wait on the toast.
    scope.launch {
        showRemixReactionsToast(context)
    }

    cpvm.isLoadoutRemixQueued.value = false
}

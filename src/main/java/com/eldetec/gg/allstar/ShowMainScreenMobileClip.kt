package com.eldetec.gg.allstar

import android.content.Context
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun showMobileClipDone(
    scope: CoroutineScope,
    cpvm: ClipsPagerViewModel,
    context: Context) {
    // The flag clears independently of when this launched toast appears.
    scope.launch {
        showMobileClipToast(context)
    }

    cpvm.isMobileClipRequested.value = false
}

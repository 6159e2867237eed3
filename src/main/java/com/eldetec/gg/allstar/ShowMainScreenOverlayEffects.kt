package com.eldetec.gg.allstar

import android.content.Context
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.CoroutineScope

/** ShowMainScreenOverlays' side effects: a queued "Surprise me" remix shows its toast and clears isSurpriseMeRemixQueued. */
class SurpriseMeRemixQueuedEffect(private val scope: CoroutineScope, private val cpvm: ClipsPagerViewModel, private val context: Context) : () -> Unit {
    /**
     * Each effect is a () -> Unit that holds its scope, view model and context, so it can be
     * passed wherever a lambda is expected.
     */
    override fun invoke() = showSurpriseMeRemixDone(scope, cpvm, context)
}

/** A queued "Use my loadout" remix shows its toast and clears isLoadoutRemixQueued. */
class LoadoutRemixQueuedEffect(private val scope: CoroutineScope, private val cpvm: ClipsPagerViewModel, private val context: Context) : () -> Unit {
    /**
     * This shows the loadout toast and clears isLoadoutRemixQueued.
     */
    override fun invoke() = showLoadoutRemixDone(scope, cpvm, context)
}

/** A requested mobile clip shows its toast and clears isMobileClipRequested. */
class MobileClipRequestedEffect(private val scope: CoroutineScope, private val cpvm: ClipsPagerViewModel, private val context: Context) : () -> Unit {
    /**
     * This shows the mobile-clip toast and clears isMobileClipRequested.
     */
    override fun invoke() = showMobileClipDone(scope, cpvm, context)
}

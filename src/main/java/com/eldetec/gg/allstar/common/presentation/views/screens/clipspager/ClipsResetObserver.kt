package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.DisposableEffectResult
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import bottomnav.BottomNavViewModel
import app.user.UserObject

/**
 * On dispose, restores the visible bottom bar and clears per-screen reaction and intent state.
 */
class ClipsResetObserver(
    private val viewModel: ClipsPagerViewModel,
    private val bottomNavViewModel: BottomNavViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        val clip = viewModel.currentClipLiveData.value
        // Falls back to an empty UserObject when there is no current clip or it has no user, so
        // selectedUser is never null.
        viewModel.selectedUser = clip?.user ?: UserObject()
        viewModel.isRemovingFavorite.value = false
        bottomNavViewModel.showBottomBar()
        viewModel.selectedReactionCounts.clear()
        viewModel.pendingIntentProfile.value = null
    }
}

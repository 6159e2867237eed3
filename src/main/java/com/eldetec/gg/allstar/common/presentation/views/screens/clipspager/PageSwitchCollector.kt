/*
 * Handles page indices from a two-page switcher flow, storing each one in pageIndex and adjusting
 * comments, search, favorite and bottom bar state. Page 0 disables comments and pauses the player.
 * Page 1 loads reaction counts and enables comments and search. Any other value only updates
 * pageIndex.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.flow.FlowCollector
import bottomnav.BottomNavViewModel

class PageSwitchCollector(
    private val pageIndex: MutableState<Int>,
    private val viewModel: ClipsPagerViewModel,
    private val keepCollapsed: Boolean,
    private val bottomNavViewModel: BottomNavViewModel,
    private val context: android.content.Context,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val page = value
        pageIndex.value = page
        if (page == 0) {
            viewModel.setClipsPageShowing(false)
            viewModel.isCommentsEnabled.value = false
            // With keepCollapsed, the bar is shown and isRemovingFavorite is left unchanged;
            // otherwise the flag is set and the bar is hidden.
            if (keepCollapsed) bottomNavViewModel.showBottomBar()
            else { viewModel.isRemovingFavorite.value = true; bottomNavViewModel.hideBottomBar() }
            viewModel.playerView?.player?.playWhenReady = false
            viewModel.playerView?.player?.pause()
            pageIndex.value = 0
        }
        if (page == 1) {
            viewModel.loadReactionCount(context)
            viewModel.isCommentsEnabled.value = true
            viewModel.setClipsPageShowing(true)
            viewModel.isRemovingFavorite.value = true
            viewModel.isSearchActive.value = true
            bottomNavViewModel.hideBottomBar()
        }
        // Runs for every page, so after any emit pageIndex holds the page that arrived.
        pageIndex.value = page
    }
}

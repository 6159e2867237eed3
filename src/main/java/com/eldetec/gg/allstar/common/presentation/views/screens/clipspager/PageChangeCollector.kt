/*
 * Reacts to each page index emitted by a flow by copying it into the shared animate-to-page state,
 * then updating view model and bottom bar state for pages 0, 1 and 2. For the CREATIVE clip type,
 * it first reloads creative clips whenever the stored reset_clipslist flag is set, whatever the
 * page. Page values other than 0, 1 and 2 change only the animate-to-page state and run the
 * creative reload check.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import bottomnav.BottomNavViewModel

class PageChangeCollector(
    private val animateToPage: MutableIntState,
    private val clipType: ClipType,
    private val context: android.content.Context,
    private val viewModel: ClipsPagerViewModel,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val keepCollapsed: Boolean,
    private val bottomNavViewModel: BottomNavViewModel,
    private val selectedType: MutableState<ClipType>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val page = value
        animateToPage.intValue = page
        if (clipType == ClipType.CREATIVE) {
            // Shared preferences holder is created lazily from the application context
            if (PrefsDataStore.instance == null) {
                // The application context is used so that the shared holder does not keep a
                // reference to a shorter-lived context.
                PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
            }
            val prefs = PrefsDataStore.instance as PrefsDataStore
            // The flag defaults to false, so a missing entry never triggers a reload.
            if (prefs.prefs.getBoolean("reset_clipslist", false)) {
                viewModel.loadCreativeClips(context)
            }
        }
        if (page == 0) {
            viewModel.loadReactionCount(context)
            viewModel.setClipsPageShowing(true)
            selectedType.value = clipType
            viewModel.isSearchActive.value = false
            // This runs in a new coroutine on the given scope, so emit returns without waiting for
            // the reset to finish.
            coroutineScope.launch { resetClipsBlock(viewModel) }
            // keepCollapsed decides the bottom bar on page 0: true shows it and clears
            // isRemovingFavorite, while false hides it and sets the flag.
            if (keepCollapsed) {
                bottomNavViewModel.showBottomBar(); viewModel.isRemovingFavorite.value = false
            } else {
                bottomNavViewModel.hideBottomBar(); viewModel.isRemovingFavorite.value = true
            }
        }
        if (page == 1) {
            viewModel.setClipsPageShowing(false)
            viewModel.isRemovingFavorite.value = true
            bottomNavViewModel.hideBottomBar()
            // Page 1 stops playback by clearing playWhenReady and pausing; both calls are skipped
            // when there is no player view or player.
            viewModel.playerView?.player?.playWhenReady = false
            viewModel.playerView?.player?.pause()
        }
        if (page == 2) {
            viewModel.loadReactionCount(context)
            // Page 2 turns search on, unlike page 0, which turns it off.
            viewModel.isSearchActive.value = true
            viewModel.setClipsPageShowing(true)
            viewModel.isRemovingFavorite.value = true
            bottomNavViewModel.hideBottomBar()
        }
    }
}

/*
 * A callback that requests animation to page 1 by setting the shared flag, then pauses the view
 * model's player if a player view and player exist.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

internal class PlayerResetCallback(
    private val viewModel: ClipsPagerViewModel,
    private val animateToPage1Delegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { animateToPage1Delegate.value = true; viewModel.playerView?.player?.pause() }
}

package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

/**
 * Back on a pager's feed page: the profile clips loaded for the previous clip's owner are dropped,
 * so the next owner's clips load from their first page.
 */
suspend fun resetClipsBlock(viewModel: ClipsPagerViewModel) {
    // Only the user clips are cleared here. Nothing else in the view model is reset.
    viewModel.clearUserClips()
}

package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.logQueryTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads following clips into the view model's following clip list.
 */
class ClipsFollowingLoader(
    private val isLoading: MutableState<Boolean>,
    private val viewModel: ClipsPagerViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val startTime = System.currentTimeMillis()
        isLoading.value = true
        // The whole page-size map is passed, so the use case decides which entry it reads or
        // advances.
        val clipsFollowingItems = viewModel.domainUseCases.followingUseCases.getClipsFollowing.execute(viewModel.pageSizesByType)
        // Results are appended, so repeated calls grow the following list.
        viewModel._followingClips.update { it + clipsFollowingItems }
        isLoading.value = false
        val endTime = System.currentTimeMillis()
        val timeTaken = (endTime - startTime) / 1000.0
        // The logged count is the size of the whole following list, not this batch.
        AppLogger.log("⏰ getClipsFollowing took ${endTime - startTime} ms / ${timeTaken} seconds to complete, ${viewModel.followingClips.value.size} Clips Retrieved")
        logQueryTime(
            "getClipsFollowing",
            Throwable().stackTrace[0].fileName,
            Throwable().stackTrace[0].lineNumber,
            "⏰ getClipsFollowing took ${endTime - startTime} ms / ${timeTaken} seconds to complete, ${viewModel.followingClips.value.size} Clips Retrieved",
            timeTaken,
            endTime - startTime,

            )
    }
}

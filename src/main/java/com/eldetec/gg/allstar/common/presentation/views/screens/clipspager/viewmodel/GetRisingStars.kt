/*
 * Fetches the rising-stars list, maps it into user items with the API client's mapper, and posts
 * it to clipsLiveData while the caller's loading flag is set. It then logs the elapsed time and
 * the item count.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.logQueryTime

internal suspend fun ClipsPagerViewModel.loadRisingStarsInternal(
    isLoading: MutableState<Boolean>,
    context: Context
) {

    val startTime = System.currentTimeMillis()

    // The loading flag is cleared whether the fetch and mapping succeed or throw.
    isLoading.value = true

    try {
        val dbManager: DBManager = DBManager.getInstance(context)

        val response = dbManager.getRisingStars()
        // transform flattened response to user items
        val risingStars = apiClient.userListMapper.transform(response)
        // postValue hands the list to the main thread later, so the size read for the log below
        // may still come from the previous value.
        clipsLiveData.postValue(risingStars)
    } finally {
        isLoading.value = false
    }

    // If the fetch or the mapping throws, the exception leaves after the finally block and no
    // timing is logged.
    val endTime = System.currentTimeMillis()
    val duration = endTime - startTime
    val durationInSeconds = duration / 1000.0
	AppLogger.log("⏰ getRisingStars took $duration ms / $durationInSeconds seconds to complete, ${clipsLiveData.value?.size} Rising Stars Retrieved")

    logQueryTime(
        "getRisingStars",
        Throwable().stackTrace[0].fileName,
        Throwable().stackTrace[0].lineNumber,
        "⏰ getRisingStars took $duration ms / $durationInSeconds seconds to complete, ${clipsLiveData.value?.size} Rising Stars Retrieved",
        durationInSeconds,
        duration
    )
}

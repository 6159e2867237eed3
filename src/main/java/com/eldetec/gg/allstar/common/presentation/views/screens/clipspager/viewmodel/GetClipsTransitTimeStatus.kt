/*
 * Fetches transit-time status records for one user and type through the shared DBManager instance,
 * replaces the view model's _searchResults with them, and reports how long it took through
 * logQueryTime. The measured time covers both the query and the state update.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.eldetec.gg.allstar.type.TransitTimeValidTypeString
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.update

internal suspend fun ClipsPagerViewModel.loadTransitTimeStatusInternal(
    context: Context,
    type: TransitTimeValidTypeString,
    userId: String
) {

    val startTime = System.currentTimeMillis()

    val dbManager: DBManager = DBManager.getInstance(context)

    val response = dbManager.clipsTransitTimeStatus(type, Optional.Present(userId))
    // update swaps in a fresh mutable copy of the whole response, so earlier results are dropped
    // rather than merged.
    _searchResults.update { response.toMutableList() }

    val endTime = System.currentTimeMillis()
    val duration = endTime - startTime
    val durationInSeconds = duration / 1000.0

    logQueryTime(
        "getClipsTransitTimeStatus",
        Throwable().stackTrace[0].fileName,
        Throwable().stackTrace[0].lineNumber,
        "⏰ getClipsTransitTimeStatus took $duration ms / $durationInSeconds seconds to complete",
        durationInSeconds,
        duration
    )
}

/*
 * Loads a user's playlists through DBManager, publishes the first component of the result to
 * profileLiveData, and logs the elapsed time to both AppLogger and logQueryTime.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.apollographql.apollo3.api.Optional

suspend fun ClipsPagerViewModel.getPlaylists(
    context: Context,
    userId: String
) {

    val startTime = System.currentTimeMillis()

    val dbManager: DBManager = DBManager.getInstance(context)
    // Only the first component of the query result is kept. The cast below assumes profileLiveData
    // is really a MutableLiveData, and setting value directly needs the main thread.
    val profileItem = dbManager.playlists(Optional.Present(userId)).first
    
    (profileLiveData as MutableLiveData<Any?>).value = profileItem

    val endTime = System.currentTimeMillis()
    val duration = endTime - startTime
    val durationInSeconds = duration / 1000.0
	AppLogger.log("⏰ getPlaylists took $duration ms / $durationInSeconds seconds to complete")

    logQueryTime(
        "getPlaylists",
        Throwable().stackTrace[0].fileName,
        Throwable().stackTrace[0].lineNumber,
        "⏰ getPlaylists took $duration ms / $durationInSeconds seconds to complete",
        durationInSeconds,
        duration
    )
}

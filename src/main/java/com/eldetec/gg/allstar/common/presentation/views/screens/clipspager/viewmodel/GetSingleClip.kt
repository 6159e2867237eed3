/*
 * Fetches one clip by identifier, turns it into clip data and a user profile, and wraps both in a
 * ClipItem. The item is handed back through the caller's Ref and also becomes the only entry of
 * _risingStars. The loading flag is set around this work, and the elapsed time is logged
 * afterwards.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.GetClipQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.logQueryTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import app.user.ClipItem

suspend fun ClipsPagerViewModel.getSingleClip(
    isLoading: MutableState<Boolean>,
    context: Context,
    clipIdentifier: String,
    dw: Ref.ObjectRef<ClipItem>,
) {

    val startTime = System.currentTimeMillis()

    isLoading.value = true

    val dbManager: DBManager = DBManager.getInstance(context)

    val response = dbManager.getClip(clipIdentifier)
    val clipData = clipsUseCases.transform(response)
    val userProfile = apiClient.userProfileMapper.transform(clipData)
    // Writing into the Ref lets the caller read the built item after this suspend call returns.
    dw.element = ClipItem(clipData, userProfile)
    // The whole list is replaced, so any earlier entries are dropped.
    _risingStars.update { listOf<ClipItem?>(dw.element) }
    isLoading.value = false
    val endTime = System.currentTimeMillis()
    val duration = endTime - startTime
    val durationInSeconds = duration / 1000.0
	AppLogger.log("⏰ getSingleClip took $duration ms / $durationInSeconds seconds to complete")

	logQueryTime(
        "getSingleClip",
        Throwable().stackTrace[0].fileName,
        Throwable().stackTrace[0].lineNumber,
        "⏰ getSingleClip took $duration ms / $durationInSeconds seconds to complete",
        durationInSeconds,
        duration
    )
}

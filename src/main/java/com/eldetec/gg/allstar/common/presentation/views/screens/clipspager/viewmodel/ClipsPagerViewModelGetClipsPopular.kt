package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.user.ClipItem

/**
 * Appends one page of popular clips to the popular clip list.
 */
internal suspend fun loadPopularClips(viewModel: ClipsPagerViewModel, context: Context, isLoading: MutableState<Boolean>) {
    // ⏰ Start timing
    val startedAtMs = System.currentTimeMillis()
    isLoading.value = true
    val pagerType = ClipType.POPULAR
    // A missing POPULAR limit sends 0 as the page size rather than failing.
    val pageSize = clipLimits[pagerType] ?: 0
    val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    suspend fun fetchPopularClips() = DBManager.getInstance(context).clipsForClips(
        SearchClips.popular,
        Optional.Present(viewModel.pageSizesByType[pagerType]),
        Optional.Present(true),
        Optional.Present(null),
        Optional.Present(pageSize),
        Optional.Present(deviceId)
    )?.clips?.data?.toMutableList() ?: arrayListOf()

    // Retry once after 200 ms if the query returns no clips
    var listOfClipsForPopular = fetchPopularClips()
    // A null result also counts as empty; an empty page after the retry is accepted as is,
    // so the loading flag is always cleared.
    if (listOfClipsForPopular.isEmpty()) {
        delay(200)
        listOfClipsForPopular = fetchPopularClips()
    }

    val clips = ArrayList<ClipItem>()
    listOfClipsForPopular.forEach { clip ->
        if (clip != null) {
            val user = viewModel.apiClient.userProfileMapper.transform(clip)
            clips.add(
                ClipItem(
                    clip = clip, user = user
                )
            )
        }
    }
    // Update flow using thread-safe operation
    viewModel._popularClips.update { viewModel._popularClips.value + clips }
    val currentPageSize = viewModel.pageSizesByType[pagerType] ?: -1
    // The index always advances, even when the page comes back empty. For example,
    // an index of 2 becomes 3.
    viewModel.pageSizesByType[pagerType] = currentPageSize + 1
    isLoading.value = false

    // ⏰ End timing and log
    val durationMs = System.currentTimeMillis() - startedAtMs
    val durationSec = durationMs / 1000.0
    val msg =
        "⏰ getClipsPopular took $durationMs ms / $durationSec seconds to complete, ${viewModel.popularClips.value.size} Clips Retrieved"
    AppLogger.log(msg)

    logQueryTime(
        methodName = "getClipsPopular",
        fileName = Throwable().stackTrace[0].fileName,
        lineNumber = Throwable().stackTrace[0].lineNumber,
        message = "⏰ getClipsPopular took $durationMs ms / $durationSec seconds to complete, ${viewModel.popularClips.value.size} Clips Retrieved",
        seconds = durationSec,
        timeMillis = durationMs
    )
}

/*
 * Fetches one page of clips sorted by creation date for this device and wraps each in a ClipItem
 * with its mapped user profile. The items are appended to _createdDateClips, the page counter for
 * that type moves forward, and the elapsed time is logged. isLoading is set at the start and
 * cleared on both the empty path and the success path.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.user.ClipItem
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.update

/*
 * Loads the next page of clips sorted by creation date; returns without changes if none come back.
 */
internal suspend fun ClipsPagerViewModel.loadCreatedDateClipsInternal(
    isLoading: MutableState<Boolean>,
    context: Context
) {
    val startTime = System.currentTimeMillis()
    isLoading.value = true

    // Sent as the mobile argument of the query and always true here.
    val skip = true
    // A missing limit for CREATED_DATE falls back to 0.
    val limit: Int = clipLimits[ClipType.CREATED_DATE] ?: 0

    // The device's ANDROID_ID is sent as userHash.
    val androidId = Settings.Secure.getString(
        context.contentResolver, Settings.Secure.ANDROID_ID
    )

    var clips = mutableListOf<ClipsQuery.ClipData?>()

    // An empty or failed response ends the load: isLoading is cleared and the page is not
    // advanced.
    while (clips.isNullOrEmpty()) {
        // The loop body runs at most once: a non-empty result ends the condition and an empty one
        // returns. page sends the current CREATED_DATE counter, or null if none is stored.
        clips = (DBManager.getInstance(context).clipsForClips(
            searchClips = SearchClips.createdDate,
            page = Optional.Present(pageSizesByType[ClipType.CREATED_DATE]),
            mobile = Optional.Present(skip),
            user = Optional.Present(null),
            limit = Optional.Present(limit),
            userHash = Optional.Present(androidId)
        ))?.clips?.data?.toMutableList() ?: mutableListOf()

        /*
         * ✅ Stop when no clips arrive
         */
        if (clips.isNullOrEmpty()) {
            isLoading.value = false
            return
        }
    }

    // Null entries in the response are dropped before wrapping.
    val tList = clips.mapNotNull {
        it?.let { item ->
            ClipItem(
                clip = item,
                user = apiClient.userProfileMapper.transform(item)
            )
        }
    }

    // Append the new clips
    _createdDateClips.update {
        // The new list is the old list followed by this page.
        _createdDateClips.value + tList
    }
    // For example, 2 becomes 3. With no stored counter it becomes 0, so the next call asks for
    // page 0.
    pageSizesByType[ClipType.CREATED_DATE] = (pageSizesByType[ClipType.CREATED_DATE]?.plus(1)) ?: 0

    // Stop loading
    isLoading.value = false

    // Timing log
    val elapsed = System.currentTimeMillis() - startTime
    // The logged count is the size of the whole list after appending, not the size of this page.
    AppLogger.log(
        "⏰ getClipsCreatedDateEX took $elapsed ms / " + "${elapsed / 1000.0} seconds to complete, " + "${createdDateClips.value.size} Clips Retrieved"
    )
    // The file name and line number come from Throwables created here, so they point at this call.
    logQueryTime(
        "getClipsCreatedDateEX",
        Throwable().stackTrace[0].fileName,
        Throwable().stackTrace[0].lineNumber,
        "⏰ getClipsCreatedDateEX took $elapsed ms / ${elapsed / 1000.0} seconds to complete, ${createdDateClips.value.size} Clips Retrieved",
        elapsed / 1000.0,
        elapsed
    )
}

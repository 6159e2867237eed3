/*
 * Loads one page of creative clips and appends it to the view model's creative clip list, raising
 * the shared loading flag while it works. Each call first checks a one-shot "reset_clipslist"
 * preference, which empties the list, shows the tab and rewinds the CREATIVE page counter to 1. It
 * then requests the page stored in the view model's pageSizesByType, passing the device ANDROID_ID
 * as userHash. An empty or null response ends the call with the page unchanged; otherwise the
 * clips are wrapped with their user profiles and appended, the tab is hidden, the page advances
 * and the timing is logged.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.user.ClipItem
import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.common.PrefsDataStore
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ClipsCreativeLoader(
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: ClipsPagerViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val startTime = System.currentTimeMillis()
        // Both return paths below set this back to false.
        isLoading.value = true
        // The shared PrefsDataStore singleton is created on first use from the application
        // context.
        if (PrefsDataStore.instance == null) PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
        val prefsDataStore = PrefsDataStore.instance!!

        if (prefsDataStore.prefs.getBoolean("reset_clipslist", false)) {
            if (PrefsDataStore.instance == null) PrefsDataStore.instance = PrefsDataStore(context.applicationContext)
            val prefsDataStore = PrefsDataStore.instance!!
            // The flag is cleared at once, so a reset happens only once each time it is set.
            prefsDataStore.prefs.edit().putBoolean("reset_clipslist", false).apply()
            viewModel.setTabVisible(true)
            // Page numbering restarts at 1, so the next request fetches the first page again.
            viewModel.pageSizesByType[ClipType.CREATIVE] = 1

            viewModel._creativeClips.update { mutableListOf() }
            AppLogger.log("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, clipsCreative: RESET LIST - postValue empty list")
        }

        // With no CREATIVE entry in clipLimits, a limit of 0 is sent.
        val clipLimit = clipLimits[ClipType.CREATIVE] ?: 0

        var items: List<ClipsQuery.ClipData?> = mutableListOf()
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Request one page; an empty result ends the load without changing the list
        while (items.isEmpty()) {
            val clipsData = DBManager.getInstance(context).clipsForClips(
                searchClips = SearchClips.creative,
                page = Optional.Present(viewModel.pageSizesByType[ClipType.CREATIVE]),
                mobile = Optional.Present(true),
                user = Optional.Present(null),
                limit = Optional.Present(clipLimit),
                userHash = Optional.Present(deviceId)

            )

            // A null response at any level counts as an empty page and ends the load with
            // the same page number.
            items = clipsData?.clips?.data?.toMutableList() ?: mutableListOf()
            if (items.isEmpty()) {
                isLoading.value = false
                return
            }

        }

        // Null entries are dropped, and each remaining clip is paired with the user object the
        // profile mapper builds from it.
        val clipItems = items.filterNotNull().map { clip ->
            val userObject = viewModel.apiClient.userProfileMapper.transform(clip)
            ClipItem(clip, userObject)
        }

        viewModel._creativeClips.update { it + clipItems }
        viewModel.setTabVisible(false)
        // Advances the page for the next call, for example from 1 to 2; if no entry exists, it is
        // set to 0.
        viewModel.pageSizesByType[ClipType.CREATIVE] = viewModel.pageSizesByType[ClipType.CREATIVE]?.plus(1) ?: 0
        isLoading.value = false
        
        val endTime = System.currentTimeMillis()
        // Converts milliseconds to seconds, for example 1500 ms gives 1.5.
        val timeTaken = (endTime - startTime) / 1000.0
        // The count is the size of the whole creative list, not of this page.
        AppLogger.log("⏰ getClipsCreative took ${endTime - startTime} ms / ${timeTaken} seconds to complete, ${viewModel.creativeClips.value.size} Clips Retrieved")
        logQueryTime(
            "getClipsCreative",
            Throwable().stackTrace[0].fileName,
            Throwable().stackTrace[0].lineNumber,
            "⏰ getClipsCreative took ${endTime - startTime} ms / ${timeTaken} seconds to complete, ${viewModel.creativeClips.value.size} Clips Retrieved",
            timeTaken,
            endTime - startTime,

            )
    }
}

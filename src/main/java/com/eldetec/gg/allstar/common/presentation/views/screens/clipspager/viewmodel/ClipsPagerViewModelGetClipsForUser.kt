/*
 * Loads one page of clips for the view model's selected user and appends them, together with
 * pinned clips, to the user clip flow. The page is fetched with the type's current page index and
 * clip limit. The user's profile is also fetched and stored on the view model. Pinned clips from
 * the playlist named DEFAULT_MOBILE go ahead of the page's clips. Clips without media are kept
 * only when the profile's user id matches a non-empty cached user id. After the merge, the page
 * index may advance, the loading and empty-state flags are set, and the elapsed time is logged.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.data.DBManager
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.isMissingMedia
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty
import com.eldetec.gg.allstar.common.utils.logQueryTime
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.update
import app.user.ClipItem

internal suspend fun loadUserClips(viewModel: ClipsPagerViewModel, context: Context, searchType: SearchClips, resetList: Boolean, isLoading: MutableState<Boolean>, includePinned: Boolean, mobile: Boolean, showNoClipsToSee: MutableState<Boolean>) {
    val startedAtMs = System.currentTimeMillis()
    isLoading.value = true

    if (resetList) {
        AppLogger.d("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, RESET LIST")
        viewModel.clearUserClips()
    }
    val allClips = ArrayList<ClipItem>()
    val pagerType = ClipType.USER
    val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    // The page index comes from pageSizesByType and the limit from clipLimits; the USER limit
    // entry must exist or the non-null assertion throws.
    val clips = DBManager.getInstance(context).clipsForClips(
        searchType,
        Optional.Present(viewModel.pageSizesByType[pagerType]),
        Optional.Present(mobile),
        Optional.Present(viewModel.selectedUser.userId),
        Optional.Present(clipLimits[pagerType]!!),
        Optional.Present(deviceId)
    )
    val profile = DBManager.getInstance(context)
        .getUserProfile(Optional.Present(viewModel.selectedUser.userId))
    // Throws if the transform returns null; currentClip is read below as the owner of pinned clips
    // and for the missing-media ownership checks.
    viewModel.currentClip = viewModel.apiClient.profileConverter.transform(profile)!!
    viewModel.personalIdlProfileObjDeferred.value = ClipsPagerViewModel.IdlProfileObj(viewModel.currentClip)

    val listOfClipsForUser = clips?.clips?.data?.toMutableList() ?: arrayListOf()

    // 🎯 PINNED CLIP FIRST (if present)
    if (includePinned) {
        // Only the first playlist named DEFAULT_MOBILE supplies pinned clips; with no such
        // playlist, or with includePinned false, none are added.
        val pinnedClips = clips?.usersPlaylists?.playlists?.firstOrNull { playlist -> playlist?.name == "DEFAULT_MOBILE" }?.clips
        if (pinnedClips != null) {
            pinnedClips.forEach { userpinn ->
                val clip = DBManager.getInstance(context).getClip(userpinn?.clip?.clipId ?: "")
                val clipData = viewModel.clipsUseCases.transform(clip)
                val clipItem = ClipItem(
                    clip = clipData, user = viewModel.currentClip, isPinned = true
                )

                if (clipItem.isMissingMedia()) {
                    // A clip without media is only kept when it belongs to the cached user
                    val cachedUser = AppConfig.cachedClient
                    // For example, with cached user id u1, a clip without media is kept only when
                    // currentClip.userId is also u1; a null or empty cached id drops it.
                    val clipBelongsToCachedUser = isNotNullOrEmpty(cachedUser?.userId) && viewModel.currentClip.userId == cachedUser?.userId
                    if (clipBelongsToCachedUser) {
                        allClips.add(clipItem)
                    }
                } else {
                    allClips.add(clipItem)
                }
            }
        }
    }
    // 📊 CLIPS WITH MISSING-MEDIA FILTERING

    listOfClipsForUser.forEach { clip ->
        if (clip != null) {
            // Page clips take their user from the clip itself, unlike pinned clips, which all use
            // the fetched profile.
            val user = viewModel.apiClient.userProfileMapper.transform(clip)
            val clipItem = ClipItem(clip = clip, user = user)
            if (clipItem.isMissingMedia()) {
                val cachedUser = AppConfig.cachedClient
                val clipBelongsToCachedUser = isNotNullOrEmpty(cachedUser?.userId) && viewModel.currentClip.userId == cachedUser?.userId
                if (clipBelongsToCachedUser) {
                    allClips.add(clipItem)
                }
            } else {
                allClips.add(clipItem)
            }
        }
    }

    // Update flow using thread-safe operation, dropping clips already present (by clip id)
    viewModel._userClips.update { (viewModel._userClips.value + allClips).distinctBy { it?.clip?.clipId } }
    // The index advances only when the page had clips, so an empty page is asked for again next
    // time; a missing index becomes 0, and 2 becomes 3.
    if (listOfClipsForUser.isNotEmpty()) {
        val currentPageSize = viewModel.pageSizesByType[pagerType] ?: -1
        viewModel.pageSizesByType[pagerType] = currentPageSize + 1
    }

    isLoading.value = false
    showNoClipsToSee.value = viewModel.userClips.value.isEmpty()
    // Calculate and log query time
    val durationMs = System.currentTimeMillis() - startedAtMs
    // Dividing by 1000.0 keeps the fraction: 1530 ms is logged as 1.53 seconds.
    val durationSec = durationMs / 1000.0
    AppLogger.log(
        "⏰ getClipsForUser(${viewModel.selectedUser.userId}, ${searchType.rawValue}) took ${durationMs}ms/${durationSec}secs to complete, ${viewModel.userClips.value.size} Clips Retrieved"
    )

    logQueryTime(
        methodName = "getClipsForUser",
        fileName = Throwable().stackTrace[0].fileName,
        lineNumber = Throwable().stackTrace[0].lineNumber,
        message = "⏰ getClipsForUser(${viewModel.selectedUser.userId}) took $durationMs ms / $durationSec seconds to complete, ${viewModel.userClips.value.size} Clips Retrieved",
        seconds = durationSec,
        timeMillis = durationMs
    )

}

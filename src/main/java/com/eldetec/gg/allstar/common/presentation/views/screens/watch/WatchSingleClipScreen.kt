/*
 * Shows one clip in the clips pager, using the pager and notification view models from composition
 * locals. The pager is drawn only after the single-clip list is non-empty. Its back action resets
 * that list, the page counter and the pager visibility before it navigates away. A disposable
 * effect hides the pager and clears the notification and single-clip ids.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.watch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.localNotificationsViewModel
import com.eldetec.gg.allstar.common.presentation.views.components.alerts.ClaimMontageModal
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.ShowClipsProfileClipsPager
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType

import kotlinx.coroutines.flow.update

/**
 * Shows a single clip in the clips pager.
 *
 * @param navController
 * @param isNotificationClip
 */
@Composable
fun WatchSingleClipScreen(
    navController: NavController?,
    isNotificationClip: Boolean = false
) {
    val cpvm = localClipsPagerViewModel.current
    val nvm = localNotificationsViewModel.current

    // Collected so the screen recomposes once clips arrive.
    val risingStars = cpvm.singleClips.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val showProfileClipsPager = cpvm.isClipsPagerVisible.value
        // Keyed on visibility, so onDispose runs when that value changes as well as when the
        // screen leaves composition.
        DisposableEffect(showProfileClipsPager) {
            onDispose {
                // Hide the clips pager and clear the selected clip ids
                cpvm.isClipsPagerVisible.value = false
                nvm.clipId.value = ""
                cpvm.singleClipId.value = ""
            }
        }

        if (risingStars.value.isNotEmpty()) {
            ShowClipsProfileClipsPager(
                navController = navController,
                showBottomBar = false,
                clipType = ClipType.SINGLE_CLIP,
                backAction = {
                    cpvm.isClipsPagerVisible.value = false
                    cpvm.clipPages.put(ClipType.SINGLE_CLIP, 1)
                    // Clear the loaded clips
                    cpvm.singleClips.update {
                        ArrayList()
                    }
                    if (isNotificationClip) {
                        // Notification clips go back to whichever screen opened them.
                        navController?.popBackStack()
                    } else {
                        // Popping up to "watch" inclusively keeps only one watch entry on the back
                        // stack.
                        navController?.navigate("watch") { popUpTo("watch") { inclusive = true } }
                    }
                }
            )
        }

        // Declared after the pager inside the Box, so it draws above the pager.
        if (nvm.claimable.value) {
            ClaimMontageModal()
        }
    }
}

/*
 * Shows the content of whichever bottom sheet the pager view model marks as active. The host keeps
 * no state of its own: callers pick a sheet by setting activeBottomSheet on the shared view model,
 * and ResetBottomSheetAction closes it by setting NONE. Each enum case maps to exactly one sheet
 * composable. Sheets that navigate get the shared navigation controller, and only the comments
 * sheet is handed the view model itself.
 */
package com.eldetec.gg.allstar

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.eldetec.gg.allstar.BottomSheets.*
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.ClipsKebabMenu
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.transitTime.TransitTime
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments.CommentsSheet
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare.CustomShareSheet
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.profileKebabMenu.ProfileKebabMenu
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.profileKebabMenu.ProfileKebabUnpinMenu
import com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.studio.ShowWatchStudioCards
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

class BottomSheetHost(private val cpvm: ClipsPagerViewModel, private val navController: NavHostController, private val context: Context) {
    /**
     * The active value is force-unwrapped, so a null activeBottomSheet throws here instead of
     * falling into the empty branches. The ColumnScope argument is not read by any branch.
     */
    @Composable
    operator fun invoke(modalBottomSheet: ColumnScope) {
        // Show the content of the currently active bottom sheet
        when(cpvm.activeBottomSheet.value!!) {
            // NONE draws nothing, which leaves the surrounding sheet container empty.
            NONE -> {}
            CLIPS_KEBAB -> {
                // The clips kebab menu is the only sheet here that also receives the Android
                // context.
                ClipsKebabMenu(navController, context)
            }
            PROCESSING_BOTTOMSHEET -> {
                // The processing sheet takes no arguments, so anything it shows must come from its
                // own sources.
                TransitTime()
            }
            PROFILE_KEBAB -> {
                ProfileKebabMenu(navController)
            }
            PROFILE_UNPIN_KEBAB -> {
                ProfileKebabUnpinMenu()
            }
            CUSTOM_SHARE_BOTTOMSHEET -> {
                CustomShareSheet()
            }
            STUDIO_CARDS_BOTTOMSHEET -> {
                ShowWatchStudioCards()
            }
            CLIP_COMMENTS -> {
                // The comments sheet is passed the same view model instance that picked it, so
                // both share sheet and pager state.
                CommentsSheet(navController, cpvm)
            }
            else -> {}
        }
    } // fun

}

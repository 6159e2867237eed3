/*
 * A back-press handler, enabled from the start, that closes any open bottom sheet by setting the
 * view model's activeBottomSheet to NONE.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare

import androidx.activity.OnBackPressedCallback
import com.eldetec.gg.allstar.BottomSheets
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

class DismissSheetCallback(private val viewModel : ClipsPagerViewModel): OnBackPressedCallback(true){
    override fun handleOnBackPressed() {
        viewModel.activeBottomSheet.value = BottomSheets.NONE
    }
}

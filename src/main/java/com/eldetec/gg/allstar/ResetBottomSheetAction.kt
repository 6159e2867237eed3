/*
 * Closes any open bottom sheet by setting the shared active-sheet value to NONE, which makes
 * BottomSheetHost draw nothing.
 */
package com.eldetec.gg.allstar

import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResetBottomSheetAction(private val cpvm: ClipsPagerViewModel) : Lambda<Unit?>(0), Function0<Unit?> {
    override fun invoke() {
        cpvm.activeBottomSheet.value = BottomSheets.NONE
    }
}

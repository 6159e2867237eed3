/*
 * Cleanup handed to a Compose DisposableEffect: when the effect leaves composition, dispose hides
 * the sheet, calls remove on the dismiss callback and blanks the view model's share link.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.customShare

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel

class ClearSearchOnDismiss(
    private val dismissCallback: DismissSheetCallback,
    private val model:ClipsPagerViewModel,
    private val showSheet:MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        showSheet.value = false
        dismissCallback.remove()
        model.shareLinkState.value = ""
    }
}

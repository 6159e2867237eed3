/*
 * Shows a centered title in a 95dp-high box at the top of the remix dialog. The title is the
 * current clip's title, or a fixed fallback label when there is none.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.remix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.theme.LocalTypography

@Composable
fun RemixDialogHeader(cpvm: ClipsPagerViewModel) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(95.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Reading .value directly is not observed by Compose, so a later LiveData change alone
        // does not redraw this header. It updates only when the caller recomposes.
        val currentClip = cpvm.currentClipLiveData.value
        // The fallback is used when the LiveData holds no clip, the clip field is null, or the
        // title is null.
        val headerText = currentClip?.clip?.clipTitle ?: "Remix current clip"

        Text(
            text = headerText,
            color = LocalColors.current.accent.value,
            style = LocalTypography.current.dialogHeader,
            modifier =
                Modifier
                    .padding(bottom = 16.dp),
        )
    }
}

/*
 * Shows a bottom-sheet menu with a single unpin row, and tapping it passes the clips pager view
 * model and the Android context to removePinnedClip. The view model is read from the
 * localClipsPagerViewModel composition local, and its scrollProgress also sets the menu's bottom
 * padding.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.profileKebabMenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.presentation.views.components.IconTextRow
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.localClipsPagerViewModel

@Composable
fun ProfileKebabUnpinMenu() {

    val myNewClipsPagerViewModel = localClipsPagerViewModel.current
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // Padding comes before verticalScroll, so the bottom inset from scrollProgress sits outside
    // the scrollable area and does not scroll with the row.
    Column(
        modifier = Modifier
            .padding(
                bottom = myNewClipsPagerViewModel.scrollProgress
            )
            .verticalScroll(scrollState),
    ) {
        IconTextRow(
            // drawable resource id
            icon = 2131231253,
            primaryText = stringResource(R.string.txt_unpin_from_profile),
            textColor = LocalColors.current.colorPrimary,
            fontSize = 16.sp,
            action = {
                removePinnedClip(myNewClipsPagerViewModel, context)
            })

    }
}

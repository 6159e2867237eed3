/*
 * Renders the remix dialog body: a header, then one tappable row for each entry that
 * getButtonInfoList builds from the clips pager view model, context, a loadout flag and a
 * coroutine scope. Whether creator cards exist comes from the view model's LiveData and decides
 * whether the second row can be used. A tap on an enabled row marks it selected and runs its
 * onClick. Any tap then tells the view model to close the remix state.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.remix

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.unit.sp
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.common.presentation.views.components.IconTextRow
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.model.getButtonInfoList
import com.eldetec.gg.allstar.common.theme.LocalColors

@Composable
fun RemixButtons() {

    val clipsPagerViewModel = localClipsPagerViewModel.current
    // observeAsState(false) reads false until the LiveData emits, so the second row starts
    // disabled and becomes usable only once the view model reports true.
    val hasCreatorCards by clipsPagerViewModel.hasCreatorCards.observeAsState(false)

    // Remembered, so the same state object survives recompositions and every button built below
    // shares it.
    val myLoadoutState = remember{ mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val remixButtons =
        getButtonInfoList(
            clipsPagerViewModel,
            context,
            myLoadoutState,
            // the view model's scope: the request outlives this alert, which closes on the tap
            clipsPagerViewModel.viewModelScope,
        )

    // -1 matches no index, so no row shows as selected until one is tapped.
    var clickedIndex by remember { mutableIntStateOf(-1) }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
    ) {
        RemixDialogHeader(clipsPagerViewModel)

        // The disabled check relies on index, so reordering the list from getButtonInfoList moves
        // the restriction to a different button.
        remixButtons.forEachIndexed { index, buttonInfo ->
            // The second button stays disabled while there are no creator cards
            val isDisabled = !hasCreatorCards && index == 1
            IconTextRow(
                icon = buttonInfo.iconId,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
                primaryText = buttonInfo.header,
                secondaryText = buttonInfo.subHeader,
                fontSize = 14.sp,
                rowPadding = 12.dp,
                fontFamilyPrimary = FontFamily(Font(R.font.proxima_nova_bold, FontWeight.Bold)),
                fontFamilySecondary =
                    FontFamily(
                        Font(
                            R.font.proxima_nova_regular,
                            FontWeight.Bold,
                        ),
                    ),
                isRemix = true,
                action = {
                    if (!isDisabled) {
                        // Writing clickedIndex recomposes the list. For example, tapping index 2
                        // makes only row 2 render as selected.
                        clickedIndex = index
                        buttonInfo.onClick(true)
                    }

                    clipsPagerViewModel.updateRemixState(false)
                },
                iconSize = 44.dp,
                borderColor = LocalColors.current.backgroundColor,
                disableLoadoutRemix = isDisabled,
                selected = mutableStateOf(clickedIndex == index),
            )
        }
    }
}

/*
 * Places the four sort buttons in a fixed order across the full width. A button is marked selected
 * when its SortButton value equals selectedButton.value. The row only reads that state, so each
 * callback must set selectedButton itself for the highlight to move. Reading .value during
 * composition makes the row recompose when it changes.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.buttons.sortButtons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldetec.gg.allstar.R

@Composable
fun SortButtonsRow(
    selectedButton: MutableState<SortButton>,
    onLatest: () -> Unit,
    onPopular: () -> Unit,
    onBest: () -> Unit,
    onFavorites: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Four 80 dp buttons take 320 dp. The Row uses the default start arrangement, so any extra
        // width is left empty at the end.
        SortButton(
            stringResource(R.string.nav_title_latest_clips),
            selectedButton.value == SortButton.LATEST,
            onLatest
        )
        SortButton(
            stringResource(R.string.sort_button_most_popular),
            selectedButton.value == SortButton.POPULAR,
            onPopular
        )
        SortButton(
            stringResource(R.string.my_past_clips_best_clip),
            selectedButton.value == SortButton.BEST,
            onBest
        )
        SortButton(
            stringResource(R.string.sort_button_my_favorites),
            selectedButton.value == SortButton.FAVORITES,
            onFavorites
        )
    }
}

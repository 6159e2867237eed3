/*
 * Shows ActionIndicator for a given state inside the app theme, placed in a 20.dp Box with no
 * translation.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts.actionIndicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldetec.gg.allstar.common.theme.AllstarAppTheme
import state.ActionIndicatorState

@Preview
@Composable
fun ActionIndicatorPreview(
    state: ActionIndicatorState,
) {
    // Wraps the indicator in the app theme, where the default color is read from LocalColors.
    AllstarAppTheme {
        Box(
            modifier = Modifier.size(20.dp)
        ) {
            // With both offsets at zero, the 8.dp dot sits at the Box's top-left corner.
            ActionIndicator(
                actionIndicatorState = state,
                translationYBy = 0.dp,
                translationXBy = 0.dp,
            )
        }
    }
}

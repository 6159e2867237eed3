/*
 * Shows a lone Indicator in the app theme at its default 5.dp circle.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts.actionIndicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.eldetec.gg.allstar.common.theme.AllstarAppTheme
import com.eldetec.gg.allstar.common.theme.LocalColors

@Preview
@Composable
fun IndicatorPreview() {
    AllstarAppTheme {
        // This passes the same color as the default, so it looks the same as omitting it.
        Indicator(color = LocalColors.current.accentColor)
    }
}

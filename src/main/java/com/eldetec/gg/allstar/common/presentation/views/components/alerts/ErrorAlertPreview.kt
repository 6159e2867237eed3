/*
 * Previews ErrorAlert with sample text and a dismiss label, so both buttons appear.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun ErrorAlertPreview() {
    // The flag starts as false, but the alert is still drawn, because ErrorAlert never checks the
    // flag.
    val showError = remember { mutableStateOf(false) }
    ErrorAlert(
        message = "Error message...",
        title = "Error Title",
        dismissText = "Dismiss", showError = showError
    )
}

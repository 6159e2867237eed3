/*
 * Renders ComposeUtils.NoInternetDialog with a dismiss callback that does nothing.
 */
package com.eldetec.gg.allstar.common.utils

import androidx.compose.runtime.Composable

@Composable
fun NoInternetDialogPreview() {
    ComposeUtils.NoInternetDialog(onDismiss = {})
}

/*
 * Wraps a SnackbarHostState so callers can invoke the instance as a composable that renders it
 * through ComposeUtils.ShowSnackBar.
 */
package com.eldetec.gg.allstar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.eldetec.gg.allstar.common.utils.ComposeUtils

internal class ShowMainScreenSnackbarHost(private val snackbarHostState: SnackbarHostState) {
    @Composable
    operator fun invoke() {
        ComposeUtils.ShowSnackBar(snackbarHostState = snackbarHostState)
    }
}

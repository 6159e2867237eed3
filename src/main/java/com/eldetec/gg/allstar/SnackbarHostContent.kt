/*
 * Wraps the shared snackbar host state in a callable object that, when invoked from composition,
 * passes it to ComposeUtils.ShowSnackBar.
 */
package com.eldetec.gg.allstar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.eldetec.gg.allstar.common.utils.ComposeUtils

class SnackbarHostContent(private val snackbarHostState: SnackbarHostState) {
    @Composable
    operator fun invoke() {
        ComposeUtils.ShowSnackBar(snackbarHostState = snackbarHostState)
    }
}

/*
 * Renders SplashScreen in the Compose tooling preview.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun SplashScreenPreview() {
    SplashScreen()
}

/*
 * Provides a composable that keeps the screen awake while it is composed, plus a pixel-to-dp
 * conversion.
 */
@file:JvmName("ComposeUtilsKt")

package com.eldetec.gg.allstar.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun KeepScreenOn() {
    val context = LocalContext.current
    // Keyed on Unit, the effect runs once on entry, and onDispose clears the flag when the
    // composable leaves.
    DisposableEffect(Unit) {
        val window = findActivity(context).window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/**
 * Divides by density, so 300 px at density 2.0 gives 150.0.
 */
fun pxToDp(context: Context, pixel: Int): Float {
    return (pixel / context.resources.displayMetrics.density)
}

/*
 * Disposal half of the lifecycle effect: dispose removes the exact observer instance that was
 * added, so no events arrive after the composable leaves.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleEffectResult(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}

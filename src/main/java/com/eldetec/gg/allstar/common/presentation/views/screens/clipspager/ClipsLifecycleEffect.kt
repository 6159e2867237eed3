/*
 * Turns a lifecycle event handler into the body of a Compose disposable effect. When the effect
 * runs, it adds an observer to the current owner's lifecycle and returns a result that removes
 * that same observer on disposal. The owner is read only once, when invoke runs, so a later owner
 * change needs the effect to run again.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ClipsLifecycleEffect(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val eventHandler: State<(LifecycleOwner, Lifecycle.Event) -> Unit>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    companion object {
        fun handleLifecycleEvent(
            eventHandler: State<(LifecycleOwner, Lifecycle.Event) -> Unit>,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // Reads eventHandler.value on every event instead of capturing the lambda once, so the
            // newest handler is used without registering again.
            eventHandler.value.invoke(owner, event)
        }
    }

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            handleLifecycleEvent(eventHandler, owner, event)
        }
        lifecycle.addObserver(observer)
        return LifecycleEffectResult(lifecycle, observer)
    }
}

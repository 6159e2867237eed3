package com.eldetec.gg.allstar

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import components.GeneratedComponentHolder
import entrypoints.EntryPointLookup
import factories.FactoryEntryPoint
import factories.InjectingViewModelFactory
import io.ktor.client.plugins.api.a_2
import managers.ActivityComponentProvider
import managers.RetainedComponentManager
import managers.RetainedViewModelFactory

/**
 * Base for activities that take part in generated component injection; onCreate and onDestroy keep
 * the retained holder's creation extras tied to this instance.
 */
abstract class InjectableActivity : ComponentActivity(), GeneratedComponentHolder {

    var viewModel: a_2? = null

    init {
        addOnContextAvailableListener(ContextAvailableListener(this))
    }

    // Thread-safe lazy initialization
    val componentLock = Any()
    @Volatile
    @JvmField
    var componentManager: ActivityComponentProvider? = null

    var injected = false

    final override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    fun getComponentManager(): ActivityComponentProvider {
        // Double-checked locking: the volatile field lets the unlocked read skip synchronization
        // once set, and the second check inside the lock stops two threads each creating a
        // manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentProvider(this)
                }
            }
        }
        return componentManager!!
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Wraps the default factory so that injected view models can be created
        val base: ViewModelProvider.Factory = super.getDefaultViewModelProviderFactory()
        // Resolves the factory inputs through the activity's component, so the component manager
        // gets created on first call here.
        val h = (EntryPointLookup.get(this, FactoryEntryPoint::class.java) as FactoryEntryPoint).factoryInputs()
        return InjectingViewModelFactory(h.keys, base, h.componentBuilder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentHolder) {
            // Skipped entirely when the application is not a GeneratedComponentHolder, leaving
            // viewModel null.
            val saveStateHandle = getComponentManager().retainedComponentManager
            viewModel = ViewModelProvider(saveStateHandle.activity, RetainedViewModelFactory(saveStateHandle.context))
                .get(RetainedComponentManager.RetainedViewModel::class.java)
                .stateHolder
            // The creation extras are attached only when the holder has none yet
            val holder = viewModel!!
            // Keeps extras already set, so an earlier assignment is not overwritten.
            if (holder.c == null) {
                holder.c = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears the extras so the retained holder, which outlives this activity, does not keep
        // its creation extras.
        viewModel?.c = null
    }
}

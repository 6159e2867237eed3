package com.eldetec.gg.allstar

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManager as GeneratedComponentHolder
import dagger.hilt.EntryPoints as EntryPointLookup
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint as FactoryEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory as InjectingViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager as ActivityComponentProvider

/**
 * Base for activities that take part in generated component injection; onCreate and onDestroy keep
 * the retained holder's creation extras tied to this instance.
 */
abstract class InjectableActivity : ComponentActivity(), GeneratedComponentHolder<Any> {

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

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory so that injected view models can be created
        val base: ViewModelProvider.Factory = super.defaultViewModelProviderFactory
        // Resolves the factory inputs through the activity's component, so the component manager
        // gets created on first call here.
        val h = EntryPointLookup.get(this, FactoryEntryPoint::class.java)
        return InjectingViewModelFactory(h.viewModelKeys, base, h.viewModelComponentBuilder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentHolder<*>) {
            // Skipped entirely when the application is not a GeneratedComponentHolder, leaving
            // the retained holder without creation extras.
            // The creation extras are attached only when the holder has none yet, so an earlier
            // assignment is not overwritten.
            getComponentManager().initSavedStateHandleHolders()
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears the extras so the retained holder, which outlives this activity, does not keep
        // its creation extras.
        getComponentManager().clearSavedStateHandleHolders()
    }
}

/**
 * Injects the activity once its context is available, as the processor's generated base does; the
 * activity has no injected fields, so injecting is creating its component.
 */
class ContextAvailableListener(private val activity: InjectableActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}

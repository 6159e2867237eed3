package com.eldetec.gg.allstar

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application base that Hilt's processor would generate for AllstarApp (written by hand: the
 * build runs no annotation processing). It holds the app's component, which the activities'
 * component managers reach through the application.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * The manager builds AppComponent on the first generatedComponent() call and returns that same
     * instance afterwards.
     */
    private val componentManager = ApplicationComponentManager { AppComponent(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}

package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/*
 * Stand-in for the app store's in-app update library (com.google.android.play:app-update), which no
 * registry here serves, with only the members the app calls. The store itself can't be had, so this
 * manager is the store: no update is available unless the system property "app.update.versionCode"
 * names a newer version code than the installed one; starting the flow records it in [started].
 */
class AppUpdateInfo internal constructor(private val availability: Int, private val versionCode: Int) {
    fun updateAvailability(): Int = availability
    fun availableVersionCode(): Int = versionCode
    /**
     * This stub ignores the type and allows any type whenever an update is available; the library
     * answers for each type separately.
     */
    fun isUpdateTypeAllowed(@Suppress("UNUSED_PARAMETER") type: Int): Boolean = availability == UpdateAvailability.UPDATE_AVAILABLE
}

class AppUpdateOptions private constructor(val appUpdateType: Int) {
    companion object {
        @JvmStatic fun defaultOptions(appUpdateType: Int) = AppUpdateOptions(appUpdateType)
    }
}

class AppUpdateManager internal constructor(private val context: Context) {
    val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            @Suppress("DEPRECATION")
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            val offered = System.getProperty("app.update.versionCode")?.toIntOrNull() ?: 0
            return Tasks.forResult(
                if (offered > installed) AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, offered)
                else AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, installed)
            )
        }

    /** Starts the store's update flow for [info]; true when the flow started (an update was available). */
    fun startUpdateFlow(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions): Task<Int> {
        if (!info.isUpdateTypeAllowed(options.appUpdateType)) return Tasks.forResult(Activity.RESULT_CANCELED)
        started += info.availableVersionCode() to options.appUpdateType
        return Tasks.forResult(Activity.RESULT_OK)
    }

    companion object {
        /** The update flows started, as (version code, update type): the store's side of the flow. */
        val started: MutableList<Pair<Int, Int>> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

object AppUpdateManagerFactory {
    @JvmStatic fun create(context: Context) = AppUpdateManager(context.applicationContext)
}

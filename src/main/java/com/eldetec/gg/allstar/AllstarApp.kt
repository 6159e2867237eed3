/*
 * Sets up the application on launch and reports foreground sessions to RudderStack analytics.
 * onCreate stores the instance in the companion, starts Sentry, registers a receiver for five
 * notification actions and builds the analytics client, which RudderClientHolder reads back
 * through that instance. The class also observes the process lifecycle. ON_START stamps the
 * session start time and tracks a start event, and ON_STOP measures the time since that stamp and
 * tracks an end event with the duration. Both handlers first identify the cached user when its id
 * is non-empty.
 */
package com.eldetec.gg.allstar

import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker
import com.rudderstack.android.sdk.core.RudderClient
import io.sentry.android.core.SentryAndroid
import com.rudderstack.android.sdk.core.RudderConfig
import com.rudderstack.android.sdk.core.RudderProperty
import java.util.concurrent.TimeUnit

class AllstarApp : BaseApplication(), LifecycleEventObserver {

    /**
     * Stays 0 until the first ON_START; onAppBackgrounded subtracts it from the current time.
     */
    private var sessionStartMillis: Long = 0L
    private lateinit var rudderClient: RudderClient

    /**
     * Reads the lateinit fields through the companion instance, so it works only after onCreate
     * has assigned both; earlier use throws.
     */
    internal object RudderClientHolder {
        fun getRudderClient(): RudderClient {
            return instance.rudderClient
        }
    }

    val notificationReceiver = NotificationActionReceiver()

    override fun onCreate() {
        super.onCreate()


        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Error reporting: the manifest's DSN (io.sentry.dsn), on the backend's host
        SentryAndroid.init(this) { options -> options.dsn = AppConfig.sentryDsn(options.dsn) }

        val intentFilter = IntentFilter().apply {
            addAction("ACTION_WATCH")
            addAction("ACTION_WATCH_IN_BROWSER")
            addAction("ACTION_CREATE_MOBILE_CLIP")
            addAction("ACTION_VIEW_FOLLOWER")
            addAction("ACTION_VIEW_COMMENT")
        }
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(notificationReceiver, intentFilter)
        }

        val writeKey = AppConfig.ANALYTICS_WRITE_KEY

        val config = RudderConfig.Builder()
            .withDataPlaneUrl(AppConfig.ANALYTICS_DATA_PLANE_URL)
            .build()

        rudderClient = RudderClient.getInstance(this, writeKey, config)
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts and ON_STOP
     * shortly after the last one stops; other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onAppForegrounded()
            Lifecycle.Event.ON_STOP -> onAppBackgrounded()
            else -> Unit
        }
    }

    private fun onAppForegrounded() {
        sessionStartMillis = System.currentTimeMillis()
        val analyticsTracker = AnalyticsTracker.getInstance(this)

        try {
            // Identify runs only when a cached client with a non-empty userId exists; the track
            // call below still runs otherwise.
            AppConfig.cachedClient?.userId?.takeIf { it.isNotEmpty() }?.let {
                RudderClientHolder.getRudderClient().identify(it, analyticsTracker.buildTraits())
            }

            val sessionStartProperties = RudderProperty().apply {
                putValue("username", AppConfig.cachedClient?.username ?: "")
            }
            RudderClientHolder.getRudderClient().track("Android App - Session Start", sessionStartProperties)
        } catch (e: Exception) {
            println(
                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:" +
                    "${Thread.currentThread().name}}, exception=${e.message}"
            )
        }
    }

    private fun onAppBackgrounded() {
        val sessionEndMillis = System.currentTimeMillis()
        val sessionDurationMillis = sessionEndMillis - sessionStartMillis
        val analyticsTracker = AnalyticsTracker.getInstance(this)

        try {
            AppConfig.cachedClient?.userId?.takeIf { it.isNotEmpty() }?.let {
                RudderClientHolder.getRudderClient().identify(it, analyticsTracker.buildTraits())
            }

            // Hours wrap at 24 and days are dropped; for example 3,723,045 ms formats as
            // 01:02:03:045.
            val formattedTime = String.format(
                "%02d:%02d:%02d:%03d",
                TimeUnit.MILLISECONDS.toHours(sessionDurationMillis) % 24,
                TimeUnit.MILLISECONDS.toMinutes(sessionDurationMillis) % 60,
                TimeUnit.MILLISECONDS.toSeconds(sessionDurationMillis) % 60,
                sessionDurationMillis % 1000
            )

            val sessionEndEvent = RudderProperty().apply {
                // Despite the key name, this holds the session duration, not a timestamp.
                putValue("currentTimeMillis", sessionDurationMillis)
                putValue("formattedSessionTime", formattedTime)
                putValue("username", AppConfig.cachedClient?.username ?: "")
            }
            RudderClientHolder.getRudderClient().track("Android App - Session End", sessionEndEvent)

        } catch (e: Exception) {
            println(
                "${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:" +
                    "${Thread.currentThread().name}}, exception=${e.message}"
            )
        }
    }


    companion object {
        lateinit var instance: AllstarApp
    }
}

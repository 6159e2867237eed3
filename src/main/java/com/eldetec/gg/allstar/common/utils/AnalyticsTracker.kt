package com.eldetec.gg.allstar.common.utils

import android.content.Context

import com.eldetec.gg.allstar.AllstarApp
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.data.SingletonHolder
import com.rudderstack.android.sdk.core.D_2
import com.rudderstack.android.sdk.core.H_2
import com.rudderstack.android.sdk.core.K_2
import com.rudderstack.android.sdk.core.p_2

/**
 *  Sends app analytics events to Rudderstack.
 */
class AnalyticsTracker {
    /**
     * The Context argument to the holder is never used; the instance is built with no arguments.
     */
    companion object : SingletonHolder<AnalyticsTracker, Context>({
        AnalyticsTracker()
    }) {

        fun trackScreenView(screenViewed: String, extraAttributes: Map<String, Any>) {
            // Any failure is printed and swallowed, so tracking never throws into the caller.
            try {
                val rudderClient = AllstarApp.instance.rudderClient
                // Username falls back to an empty string when there is no cached client.
                val properties = H_2().apply {
                    a(screenViewed, "screenViewed")
                    a(AppConfig.instance.cachedClient?.username ?: "", "username")

                    // Only String and Int values are forwarded; values of any other type are
                    // dropped without notice.
                    extraAttributes.forEach {
                        when (val value = it.value) {
                            is String -> {
                                a(value, it.key)
                            }

                            is Int -> {
                                a(value, it.key)
                            }
                        }
                    }

                    // The event name is also copied into the properties under "name".
                    a("Android App - Screen View", "name")
                }

                val screenViewEvent = D_2().apply {
                    e("Android App - Screen View")
                    g(properties)
                    i("screen")
                }

                p_2.b(screenViewEvent)
            } catch (e: Exception) {
                // This Throwable is created here, so the file and line reported are this catch
                // block, not where the exception was thrown.
                val fileName = Throwable().stackTrace[0].fileName
                val lineNumber = Throwable().stackTrace[0].lineNumber
                val threadName = Thread.currentThread().name
                println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
            }
        }

        // The LinkedHashMap keeps keys in insertion order while they are added, though only String
        // and Int values pass through.
        fun trackPromotionImpression(extraAttributes: LinkedHashMap<String, Any>) {
            try {
                val rudderClient = AllstarApp.instance.rudderClient
                val properties = H_2().apply {
                    extraAttributes.forEach {
                        when {
                            it.value is String -> {
                                a(it.value, it.key)
                            }

                            it.value is Int -> {
                                a(it.value, it.key)
                            }
                        }
                    }
                }

                p_2.d("Android App - Promotion - Impression", properties)
            } catch (e: Exception) {
                val fileName = Throwable().stackTrace[0].fileName
                val lineNumber = Throwable().stackTrace[0].lineNumber
                val threadName = Thread.currentThread().name
                println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
            }
        }

        fun trackViewFollowers(tabName: String, userId: String) {
            try {
                val rudderClient = AllstarApp.instance.rudderClient
                val properties = H_2().apply {
                    a(tabName, "tabName")
                    a(userId, "userId")
                }
                p_2.d("Android App - View Followers", properties)
            } catch (e: Exception) {
                val fileName = Throwable().stackTrace[0].fileName
                val lineNumber = Throwable().stackTrace[0].lineNumber
                val threadName = Thread.currentThread().name
                println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
            }
        }

        // Passing an empty map means only screenViewed, username and name are sent.
        fun AnalyticsTracker.trackScreen(screenViewed: String) {
            trackScreenView(screenViewed, emptyMap())
        }

        fun trackLogin(loginMethod: String) {
            try {
                // The traits call runs only for a non-empty userId and always comes before the
                // login event in this method.
                AppConfig.instance.cachedClient?.userId?.takeIf { it.isNotEmpty() }?.let { userId ->
                    val rudderClient = AllstarApp.instance.rudderClient
                    p_2.a(userId, buildTraits())
                }

                val rudderClient = AllstarApp.instance.rudderClient
                val properties = H_2().apply {
                    // When there is no cached client, the event is still sent with an empty
                    // username.
                    a(AppConfig.instance.cachedClient?.username ?: "", "username")
                    a(loginMethod, "loginMethod")
                }

                p_2.d("Android App - Login", properties)
            } catch (e: Exception) {
                val fileName = Throwable().stackTrace[0].fileName
                val lineNumber = Throwable().stackTrace[0].lineNumber
                val threadName = Thread.currentThread().name
                println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
            }
        }

        fun trackPushNotificationPermission(isAccepted: Boolean) {
            try {
                val actionString = if (isAccepted) "ACCEPTED" else "DENIED"
                // Accepted and denied are sent as two different event names, and the status string
                // is also carried in the properties.
                val eventName = if (isAccepted) "Android App - Accepted Push Notifications" else "Android App - Denied Push Notifications"
                val rudderClient = AllstarApp.instance.rudderClient
                val properties = H_2().apply {
                    a(AppConfig.instance.cachedClient?.username ?: "", "username")
                    a(actionString, "pushNotificationStatus")
                }

                p_2.d(eventName, properties)
            } catch (e: Exception) {
                val fileName = Throwable().stackTrace[0].fileName
                val lineNumber = Throwable().stackTrace[0].lineNumber
                val threadName = Thread.currentThread().name
                println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
            }
        }

        fun trackClipReadyReceived(type: String) {
            try {
                val rudderClient = AllstarApp.instance.rudderClient
                val properties = H_2().apply {
                    a(type, "type")
                }

                p_2.d("Android App - Push Notification - Clip Ready Received", properties)
            } catch (e: Exception) {
                val fileName = Throwable().stackTrace[0].fileName
                val lineNumber = Throwable().stackTrace[0].lineNumber
                val threadName = Thread.currentThread().name
                println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
            }
        }

        // Without a cached client, the first two values become empty strings and every keyed trait
        // is null.
        fun buildTraits(): K_2 {
            return K_2().apply {
                c(AppConfig.instance.cachedClient?.userId ?: "")
                d(AppConfig.instance.cachedClient?.profileUsername ?: "")
                b("avatar", AppConfig.instance.cachedClient?.userAvatar)
                b("profileLocale", AppConfig.instance.cachedClient?.profileLocale)
                b("profileCountryCode", AppConfig.instance.cachedClient?.profileCountryCode)
                b("profileId", AppConfig.instance.cachedClient?.profileId)
                b("rank", AppConfig.instance.cachedClient?.rank)
                b("type", AppConfig.instance.cachedClient?.userGroupType)
            }
        }
    }
}

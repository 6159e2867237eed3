/*
 * Builds Rudderstack event properties from the caller's values and the cached signed-in client in
 * AppConfig, then sends them through the client returned by AllstarApp.RudderClientHolder. Most
 * one-line wrappers route through trackEvent, which adds the username and copies every param, or
 * go straight to the private track, which sends properties as given. The longer methods build
 * their own properties and repeat the same try/catch. Sending happens inside a try whose catch
 * prints the message and returns. trackLogin is the only method that also calls identify, with
 * traits from buildTraits.
 */
package com.eldetec.gg.allstar.common.utils

import android.content.Context

import com.eldetec.gg.allstar.AllstarApp
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.data.SingletonHolder
import app.user.ClipItem
import app.user.DeviceInfo
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits

/**
 *  Sends app analytics events to Rudderstack.
 */
class AnalyticsTracker {
    /**
     * The factory ignores the Context it receives and builds a tracker with no state of its own;
     * every method reads the cached client and the Rudder client at call time.
     */
    companion object : SingletonHolder<AnalyticsTracker, Context>({
        AnalyticsTracker()
    })

    fun trackScreenView(screenViewed: String, params: Map<String, Any?>) {
        try {
            val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
            val properties = RudderProperty().apply {
                putValue("screenViewed", screenViewed)
                putValue("username", AppConfig.cachedClient?.username ?: "")

                // Only String and Int values are copied, and others, null included, are dropped.
                // For example, params clipId to "a1", index to 3 and ratio to 1.5 send clipId and
                // index but not ratio.
                params.forEach {
                    when (val value = it.value) {
                        is String -> {
                            putValue(it.key, value)
                        }

                        is Int -> {
                            putValue(it.key, value)
                        }
                    }
                }

                putValue("name", "Android App - Screen View")
            }

            // The screen call is used rather than track, and the same name also goes out as the
            // name property.
            rudderClient.screen("Android App - Screen View", properties)
        } catch (e: Exception) {
            // Throwable() is created here, so its top frame is this catch block, not the place e
            // came from; only e.message is printed.
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
        }
    }

    fun trackPromotionImpression(extraAttributes: LinkedHashMap<String, Any>) {
        try {
            val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
            val properties = RudderProperty().apply {
                // This uses the same String/Int filter as trackScreenView and adds no username,
                // whereas trackPromotionClick goes through trackEvent, which adds the username and
                // keeps every value.
                extraAttributes.forEach {
                    when {
                        it.value is String -> {
                            putValue(it.key, it.value)
                        }

                        it.value is Int -> {
                            putValue(it.key, it.value)
                        }
                    }
                }
            }

            rudderClient.track("Android App - Promotion - Impression", properties)
        } catch (e: Exception) {
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
        }
    }

    // A tap on a promotion's button, with the same attributes as its impression.
    fun trackPromotionClick(extraAttributes: LinkedHashMap<String, Any>) =
        trackEvent("Android App - Promotion - Click", extraAttributes)

    fun trackViewFollowers(tabName: String, userId: String) {
        try {
            val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
            val properties = RudderProperty().apply {
                putValue("tabName", tabName)
                putValue("userId", userId)
            }
            rudderClient.track("Android App - View Followers", properties)
        } catch (e: Exception) {
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
        }
    }

    fun trackScreen(screenViewed: String) {
        // The properties then hold only screenViewed, username and name.
        trackScreenView(screenViewed, emptyMap())
    }

    fun trackLogin(loginMethod: String) {
        try {
            // identify runs first, and only when the cached user id is present and non-empty;
            // otherwise it is skipped but the login event is still sent. A failure in identify
            // also skips the login event, since both share one try.
            AppConfig.cachedClient?.userId?.takeIf { it.isNotEmpty() }?.let { userId ->
                val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
                rudderClient.identify(userId, buildTraits())
            }

            val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
            val properties = RudderProperty().apply {
                putValue("username", AppConfig.cachedClient?.username ?: "")
                putValue("loginMethod", loginMethod)
            }

            rudderClient.track("Android App - Login", properties)
        } catch (e: Exception) {
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
        }
    }

    fun trackPushNotificationPermission(isAccepted: Boolean) {
        try {
            // The one flag picks both the status value and the event name, so accepted and denied
            // go to two separate events.
            val actionString = if (isAccepted) "ACCEPTED" else "DENIED"
            val eventName = if (isAccepted) "Android App - Accepted Push Notifications" else "Android App - Denied Push Notifications"
            val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
            val properties = RudderProperty().apply {
                putValue("username", AppConfig.cachedClient?.username ?: "")
                putValue("pushNotificationStatus", actionString)
            }

            rudderClient.track(eventName, properties)
        } catch (e: Exception) {
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
        }
    }

    fun trackClipReadyReceived(type: String) {
        try {
            val rudderClient = AllstarApp.RudderClientHolder.getRudderClient()
            val properties = RudderProperty().apply {
                putValue("type", type)
            }

            rudderClient.track("Android App - Push Notification - Clip Ready Received", properties)
        } catch (e: Exception) {
            val fileName = Throwable().stackTrace[0].fileName
            val lineNumber = Throwable().stackTrace[0].lineNumber
            val threadName = Thread.currentThread().name
            println("$fileName:$lineNumber:$threadName}, exception=${e.message}")
        }
    }

    /**
     * Called by trackLogin's identify. Id and user name fall back to an empty string when no
     * client is cached; the other traits are put as read, so they may be null. The user name comes
     * from profileUsername, not the username sent with events.
     */
    fun buildTraits(): RudderTraits {
        return RudderTraits().apply {
            putId(AppConfig.cachedClient?.userId ?: "")
            putUserName(AppConfig.cachedClient?.profileUsername ?: "")
            put("avatar", AppConfig.cachedClient?.userAvatar)
            put("profileLocale", AppConfig.cachedClient?.profileLocale)
            put("profileCountryCode", AppConfig.cachedClient?.profileCountryCode)
            put("profileId", AppConfig.cachedClient?.profileId)
            put("rank", AppConfig.cachedClient?.rank)
            put("type", AppConfig.cachedClient?.userGroupType)
        }
    }

    /**
     * Goes straight to the private track, so unlike trackEvent no username is added.
     */
    fun trackCommentReceived(type: String) = track("Android App - Push Notification - New Comment Received", RudderProperty().putValue("type", type))

    fun trackUserFollowed(type: String) = track("Android App - Push Notification - New Follow Received", RudderProperty().putValue("type", type))

    fun trackSwipeUp(params: Map<String, Any?>) = trackEvent("Android App - Watch Screen - Swipe Up", params)

    fun trackSwipeDown(params: Map<String, Any?>) = trackEvent("Android App - Watch Screen - Swipe Down", params)

    fun trackPromoClipView(params: Map<String, Any?>) = trackEvent("Android App - Promo Clip View", params)

    fun trackProfilePagerClipRotated(clipId: String, userId: String, deviceInfo: DeviceInfo) =
        track("Android App - Clip Rotated", clipId, null, userId, deviceInfo)

    fun onClickCreateComment(clipId: String, userId: String, deviceInfo: DeviceInfo) =
        track("Android App - Create Comment - Click", clipId, null, userId, deviceInfo)

    /**
     * The reply target is sent under commentId and is null when absent.
     */
    fun onClickReplyToComment(clipId: String, replyToCommentId: String?, userId: String, deviceInfo: DeviceInfo) =
        track("Android App - Reply To Comment - Click", clipId, replyToCommentId, userId, deviceInfo)

    /**
     * The deleted comment's id fills the commentId slot.
     */
    fun onClickDeleteComment(clipId: String, commentId: String, userId: String, deviceInfo: DeviceInfo) =
        track("Android App - Delete Comment - Click", clipId, commentId, userId, deviceInfo)

    /**
     * With an empty map the event carries only the username.
     */
    fun onClickTooManyClips() = trackEvent("Android App - Too Many Pinned Clips", emptyMap())

    fun trackPinnedClipAdd() = trackEvent("Android App - Pinned Clip Add", emptyMap())

    fun idlPinnedClipRemove() = trackEvent("Android App - Pinned Clip Remove", emptyMap())

    /**
     * A null clipId is still passed on as a null value, since trackEvent copies every entry.
     */
    fun trackCreateMobileClipTapped(clipId: String?) = trackEvent("Android App - Create Mobile Clip Tapped", mapOf("clipId" to clipId))

    fun trackModalCreateMobileClipTapped(clipId: String?) =
        trackEvent("Android App - Modal Create Mobile Clip Tapped", mapOf("clipId" to clipId))

    /**
     * If clip.clip is null, both ids are passed as null.
     */
    fun trackWatchScreenKebabShareTapped(clip: ClipItem) =
        trackEvent("Android App - Watch Screen Kebab - Share Tapped", mapOf("clipId" to clip.clip?.clipId, "shareId" to clip.clip?.shareId))

    fun trackWatchScreenKebabDownloadTapped(clip: ClipItem) =
        trackEvent("Android App - Watch Screen Kebab - Download Tapped", mapOf("clipId" to clip.clip?.clipId, "shareId" to clip.clip?.shareId))

    /**
     * The caller supplies the event name; the properties are the same two ids as the kebab events.
     */
    fun logClipEvent(eventName: String, clip: ClipItem) =
        trackEvent(eventName, mapOf("clipId" to clip.clip?.clipId, "shareId" to clip.clip?.shareId))

    fun logoutAnalytics() = trackEvent("Android App - Logout", emptyMap())

    // The comment and clip events: ids as given (a missing comment id is sent as null) and the device.
    fun track(eventName: String, clipId: String, commentId: String?, userId: String, deviceInfo: DeviceInfo) =
        track(eventName, RudderProperty().apply {
            putValue("clipId", clipId)
            putValue("commentId", commentId)
            putValue("userId", userId)
            putValue("deviceInfo", deviceInfo)
        })

    // Every event carries the signed-in username (empty when signed out) besides the given values.
    fun trackEvent(eventName: String, params: Map<String, Any?>) =
        track(eventName, RudderProperty().apply {
            putValue("username", AppConfig.cachedClient?.username ?: "")
            // Params go in after the username, with no type filter and nulls kept, unlike
            // trackScreenView.
            params.forEach { putValue(it.key, it.value) }
        })

    // Like the methods above, a tracking failure is printed and swallowed.
    private fun track(eventName: String, properties: RudderProperty) {
        try {
            // Getting the client is inside the try, so a failure there is caught too.
            AllstarApp.RudderClientHolder.getRudderClient().track(eventName, properties)
        } catch (e: Exception) {
            println("${Throwable().stackTrace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, exception=${e.message}")
        }
    }
}

package com.eldetec.gg.allstar

import android.content.Context
import app.user.UserObject

/**
 * The session (token and signed-in user) and every address the app calls. All addresses derive from
 * one setting, the system property "app.backend.url" (default: the backend stand-in on this
 * machine), read each time, so a test can point the app at a server it started.
 */
object AppConfig {
    /**
     * Held in memory only: clearPrefsOnLogout nulls the token and the client, and nothing in this
     * object stores them elsewhere.
     */
    var cachedToken: String? = null
    var cachedClient: UserObject? = null
    var isAnalyticsEnabled: Boolean = false

    val backendUrl: String get() = System.getProperty("app.backend.url") ?: "http://127.0.0.1:8080"

    val graphqlEndpoint get() = "$backendUrl/graphql"
    val siteBaseUrl get() = backendUrl
    val setupUrl get() = "$backendUrl/setup?referrer=mobile_app"
    val resetPasswordUrl get() = "$backendUrl/auth/reset-password"
    // the web views append "&token=…"; the remix address has the clip's share id put in for SHARE_ID
    val studioUrl get() = "$backendUrl/studio?referrer=mobile_app"
    val remixShareUrl get() = "$backendUrl/studio/remix/SHARE_ID?referrer=mobile_app"
    val matchHistoryUrl get() = "$backendUrl/match-history?referrer=mobile_app"
    val termsOfUseUrl get() = "$backendUrl/legal/terms"
    val privacyPolicyUrl get() = "$backendUrl/legal/privacy"
    val helpUrl get() = "$backendUrl/help"
    val apiBaseUrl get() = backendUrl
    val a1BaseUrl get() = backendUrl
    val claimSquadMontageUrl get() = "$backendUrl/montage/claim"
    val reportUrl get() = "$backendUrl/reports"
    val mediaBaseUrl get() = "$backendUrl/media/"
    val mediaUploadUrl get() = "$backendUrl/upload"
    val imageBaseUrl get() = "$backendUrl/media/"
    /**
     * Unlike mediaBaseUrl and imageBaseUrl, this has no trailing slash, so callers add their own
     * separator.
     */
    val BASE_URL get() = "$backendUrl/media"
    /**
     * Ends in "clip=", so the value is appended directly, with nothing in between.
     */
    val SHARE_URL get() = "$backendUrl/clip?clip="
    val SHARE_URL_ALT get() = "$backendUrl/clip?clip="
    val clipShareUrl get() = "$backendUrl/clip?clip="
    val montageShareUrl get() = "$backendUrl/montage?clip="
    /**
     * Four addresses, ending in media/avatars/default-1.svg through default-4.svg.
     */
    val avatarUrls get() = (1..4).map { "$backendUrl/media/avatars/default-$it.svg" }
    val instagramUrl get() = "$backendUrl/social/instagram/"
    val steamProfileUrl get() = "$backendUrl/social/steam/"
    val tiktokUrl get() = "$backendUrl/social/tiktok/"
    val twitchUrl get() = "$backendUrl/social/twitch/"
    val twitterUrl get() = "$backendUrl/social/twitter/"
    val youtubeUrl get() = "$backendUrl/social/youtube/"
    val logsUrl get() = "$backendUrl/logs"
    val pushTokenUrl get() = "$backendUrl/notifications/push-token"
    val ANALYTICS_DATA_PLANE_URL get() = backendUrl
    const val ANALYTICS_WRITE_KEY = "local-write-key"
    const val STATSIG_CLIENT_KEY = "client-local"
    val statsigApiUrl get() = "$backendUrl/statsig/v1"
    /** The manifest's error-report DSN (its key and project) on the backend's host. */
    fun sentryDsn(manifestDsn: String?): String = java.net.URI(manifestDsn ?: "http://public@localhost/1").let { dsn ->
        java.net.URI(backendUrl).let { "${it.scheme}://${dsn.userInfo}@${it.authority}${dsn.path}" }
    }

    /**
     * Null whenever no client is cached, as after clearPrefsOnLogout.
     */
    fun getProfileImg(context: Context): String? = cachedClient?.userAvatar

    /**
     * Only the session is cleared; isAnalyticsEnabled keeps its value.
     */
    fun clearPrefsOnLogout() {
        cachedToken = null
        cachedClient = null
    }
}

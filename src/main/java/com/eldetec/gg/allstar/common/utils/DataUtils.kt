package com.eldetec.gg.allstar.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Base64
import android.webkit.URLUtil
import com.eldetec.gg.allstar.AppConfig
import com.google.gson.JsonElement
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

/** The user a session token names: the token's payload. */
data class JwtUser(val userId: String, val username: String, val email: String)

/**
 * One client for every log entry, so the entries share its connection pool and dispatcher threads.
 */
private val logClient = OkHttpClient()

fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

/** A JSON value as text; "" when it is missing or null. */
fun jsonString(element: JsonElement?): String =
    if (element == null || element.isJsonNull) "" else element.asString

/** A JSON value as a flag; false when it is missing or null. */
fun jsonBoolean(element: JsonElement?): Boolean =
    element != null && !element.isJsonNull && element.asBoolean

/**
 * Without its own JVM name this receiver form would compile to the same static method as
 * isNotNullOrEmpty(String?) above, and the two would clash.
 */
@JvmName("isNotNullOrEmptyReceiver")
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * The regex must match the whole string: only hex groups of 8-4-4-4-12 characters, with no braces
 * and no surrounding spaces. Any version digit passes.
 */
fun String.isValidUUID(): Boolean =
    Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}").matches(this)

/** True for an http(s) address. */
fun isValidUrl(url: String?): Boolean = !url.isNullOrBlank() && URLUtil.isNetworkUrl(url)

/** The activity a composable's context belongs to, unwrapping context wrappers. */
fun findActivity(context: Context): Activity {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    // The chain ended at a context that is neither an activity nor a wrapper, such as the base of
    // the application context.
    throw IllegalStateException("No activity for $context")
}

/**
 * The picture to show for a user: their own avatar, else their FACEIT, Discord or TikTok one
 * (relative paths are on the media server); users with none get one of the default avatars, the
 * same one each time for the same user id.
 */
fun getAvatarUrl(userId: String, avatar: String, faceitAvatar: String, discordAvatar: String, tiktokAvatar: String): String {
    // floorMod keeps the index in range for negative hash codes: a hash of -7 with 5 avatars gives
    // 3, where % would give -2. With no default avatars it throws ArithmeticException.
    val picked = listOf(avatar, faceitAvatar, discordAvatar, tiktokAvatar).firstOrNull { it.isNotBlank() }
        ?: return AppConfig.avatarUrls[Math.floorMod(userId.hashCode(), AppConfig.avatarUrls.size)]
    // A value that is not an http(s) address is taken as a path, so "/a.png" and "a.png" give the
    // same url.
    return if (isValidUrl(picked)) picked else AppConfig.imageBaseUrl + picked.removePrefix("/")
}

/** A count as shown under a clip: 999, 1.5K, 2.3M. */
fun Long.formatCount(): String = when {
    // Locale.US keeps '.' as the decimal separator on every device: 1_500_000 gives "1.5M" and
    // 2_340 gives "2.3K".
    this >= 1_000_000 -> String.format(java.util.Locale.US, "%.1fM", this / 1_000_000.0)
    this >= 1_000 -> String.format(java.util.Locale.US, "%.1fK", this / 1_000.0)
    else -> toString()
}

/** The signed-in gate: a session token is held and the backend returned its user (Me). */
fun hasAuthToken(): Boolean = !AppConfig.cachedToken.isNullOrEmpty() && AppConfig.cachedClient != null

/**
 * Called once a sign-in has stored a new token. The app's HTTP clients (DBManager's Apollo client,
 * NetworkUtils.client) read AppConfig.cachedToken on every request, so none needs rebuilding; the
 * new state is logged.
 */
fun refreshNetworkState() {
    AppLogger.log("refreshNetworkState: signedIn=${hasAuthToken()}")
}

/** Reads the user out of a token of the form header.payload.signature; null when it is not one. */
fun decodeUserJwt(token: String?): JwtUser? {
    // The payload is the middle part. A null token, or one with fewer or more than three parts,
    // gives null.
    val payload = token?.split('.')?.takeIf { it.size == 3 }?.get(1) ?: return null
    return try {
        // Token parts are base64url without '=' padding, so the decoder needs these flags. A claim
        // that is missing becomes "".
        val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        JwtUser(json.optString("_id"), json.optString("username"), json.optString("email"))
    } catch (e: Exception) {
        // Bad base64 or bad JSON is logged and turned into null rather than thrown.
        AppLogger.log("decodeUserJwt: exception=${e.message}")
        null
    }
}

fun logQueryTime(methodName: String, fileName: String?, lineNumber: Int, message: String, seconds: Double, timeMillis: Long) {
    AppLogger.log("$fileName:$lineNumber:${Thread.currentThread().name}}, $methodName ($timeMillis ms, $seconds s): $message")
}

/** Sends one JSON log entry to the backend's log endpoint, in the background. */
fun sendLogEntry(entry: Any) {
    // toString() must yield the JSON text of the entry, as JSONObject's does.
    val request = Request.Builder().url(AppConfig.logsUrl)
        .post(entry.toString().toRequestBody("application/json".toMediaType())).build()
    // The call runs on OkHttp's threads. A failure is only logged and never retried.
    logClient.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = AppLogger.log("sendLogEntry: exception=${e.message}")
        // The body is not read. Closing the response frees its connection for reuse.
        override fun onResponse(call: Call, response: Response) = response.close()
    })
}

/** Sends what the user wrote in "report an issue" to the backend's log endpoint, under this title. */
fun String.reportUserError(text: String) {
    sendLogEntry(
        JSONObject().put("title", this).put("message", text).put("userId", AppConfig.cachedClient?.userId ?: "")
    )
}

/** How long ago a UTC time was: "just now", "5m ago", "3h ago", "2d ago", "4w ago". */
fun LocalDateTime.timeAgo(): String {
    // The receiver must be UTC, since it is compared with the UTC now. A future time gives a
    // negative duration, which is clamped and shown as "just now". 90 minutes gives "1h ago" and
    // 10 days gives "1w ago".
    val minutes = Duration.between(this, LocalDateTime.now(ZoneOffset.UTC)).toMinutes().coerceAtLeast(0)
    return when {
        minutes < 1 -> "just now"
        minutes < 60 -> "${minutes}m ago"
        minutes < 60 * 24 -> "${minutes / 60}h ago"
        minutes < 60 * 24 * 7 -> "${minutes / (60 * 24)}d ago"
        else -> "${minutes / (60 * 24 * 7)}w ago"
    }
}

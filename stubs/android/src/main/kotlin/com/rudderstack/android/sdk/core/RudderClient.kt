// Stand-in for RudderStack's Android core SDK, which no registry here serves: only the members the app calls.
package com.rudderstack.android.sdk.core

import android.content.Context
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The analytics client. Each call builds one event as a JSON object (type, event, properties, userId,
 * anonymousId, traits, timestamp) and posts it to `<dataPlaneUrl>/v1/<type>` with Basic auth `writeKey:`.
 * Posting happens in order on one background thread; a failed post is logged and dropped, never thrown.
 */
class RudderClient private constructor(
    @Volatile private var writeKey: String,
    @Volatile private var config: RudderConfig,
    private val anonymousId: String,
) {
    @Volatile private var userId: String? = null

    private val sender: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "analytics-sender").apply { isDaemon = true }
    }

    fun track(event: String, properties: RudderProperty? = null) =
        enqueue("track", event, properties?.map, null)

    fun screen(event: String, properties: RudderProperty? = null) =
        enqueue("screen", event, properties?.map, null)

    /** Later events carry [userId] as well; the traits go with this identify event. */
    fun identify(userId: String, traits: RudderTraits? = null) {
        this.userId = userId
        enqueue("identify", null, null, LinkedHashMap(traits?.map.orEmpty()).apply { putIfAbsent("id", userId) })
    }

    private fun enqueue(type: String, event: String?, properties: Map<String, Any?>?, traits: Map<String, Any?>?) {
        val body = JSONObject()
            .put("type", type)
            .put("event", event ?: JSONObject.NULL)
            .put("properties", properties?.let(::toJson) ?: JSONObject())
            .put("userId", userId ?: JSONObject.NULL)
            .put("anonymousId", anonymousId)
            .put("traits", traits?.let(::toJson) ?: JSONObject.NULL)
            .put("timestamp", timestamp())
        // Each event is posted alone to its type's path at once; the RudderStack SDK queues events
        // and sends them in batches.
        val url = config.dataPlaneUrl + "/v1/" + type
        val auth = "Basic " + Base64.getEncoder().encodeToString("$writeKey:".toByteArray())
        sender.execute { post(url, auth, body.toString()) }
    }

    private fun post(url: String, auth: String, json: String) {
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                connectTimeout = 10_000
                readTimeout = 10_000
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("Authorization", auth)
            }
            connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            if (code !in 200..299) warn("POST $url answered $code; event dropped")
        } catch (e: Exception) {
            warn("POST $url failed; event dropped: $e")
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        private const val TAG = "RudderClient"
        private const val PREFS = "analytics_stand_in"

        @Volatile private var instance: RudderClient? = null

        /**
         * The one client of the process. The anonymous id is kept in shared preferences so it
         * survives restarts. A later call with another write key or data plane re-points the same
         * client (tests start a fresh server per run).
         */
        @JvmStatic
        fun getInstance(context: Context, writeKey: String, config: RudderConfig): RudderClient = synchronized(this) {
            // This stub re-points an existing client at the new key and data plane; the
            // RudderStack SDK returns the existing instance unchanged.
            instance?.also { it.writeKey = writeKey; it.config = config }
                ?: RudderClient(writeKey, config, anonymousId(context)).also { instance = it }
        }

        private fun anonymousId(context: Context): String {
            val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return prefs.getString("anonymousId", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("anonymousId", it).apply() }
        }

        /** android.util.Log, or stderr where Log has no implementation (a plain JVM without Robolectric). */
        private fun warn(message: String) {
            try { Log.w(TAG, message) } catch (e: Throwable) { System.err.println("$TAG: $message") }
        }

        private fun timestamp(): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())

        private fun toJson(map: Map<*, *>): JSONObject =
            JSONObject().also { o -> map.forEach { (k, v) -> o.put(k.toString(), jsonValue(v)) } }

        /** JSON-ready form of a property value; objects JSON has no type for are sent as their toString(). */
        private fun jsonValue(v: Any?): Any = when (v) {
            null -> JSONObject.NULL
            is String, is Boolean, is Int, is Long, is Double -> v
            is Number -> v.toDouble()
            is Map<*, *> -> toJson(v)
            is RudderProperty -> toJson(v.map)
            is RudderTraits -> toJson(v.map)
            is Iterable<*> -> JSONArray().also { a -> v.forEach { a.put(jsonValue(it)) } }
            is Array<*> -> JSONArray().also { a -> v.forEach { a.put(jsonValue(it)) } }
            else -> v.toString()
        }
    }
}

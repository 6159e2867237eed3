// Stand-in for the app's backend: the HTTP server (GraphQL at /graphql plus the app's plain REST endpoints).
package stubserver

import java.util.UUID
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)
private fun html(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

fun defaultSeed(): File = System.getProperty("stub.seed")?.let(::File)
    ?: listOf("seed.json", "stubs/server/seed.json", "../seed.json").map(::File).firstOrNull { it.isFile }
    ?: throw IllegalStateException("seed.json not found: run from stubs/server or set -Dstub.seed=<file>")

class StubServer(seed: File? = null) {
    val store: Store = Store.load(seed ?: defaultSeed())
    private val graph = Graph(store)
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    val port: Int get() = server?.address?.port ?: -1

    fun start(port: Int = 0): StubServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        pool = Executors.newCachedThreadPool().also { s.executor = it }
        s.createContext("/") { ex ->
            try { handle(Req(ex)) } catch (e: Exception) { runCatching { Req(ex).json(500, mapOf("message" to (e.message ?: "error"))) } } finally { ex.close() }
        }
        s.start(); server = s
        return this
    }

    fun stop() { server?.stop(0); pool?.shutdownNow(); server = null }

    inner class Req(val ex: HttpExchange) {
        val method: String = ex.requestMethod.uppercase()
        val path: String = ex.requestURI.path.trimEnd('/').ifEmpty { "/" }
        val query: Map<String, String> = form(ex.requestURI.rawQuery)
        val bytes: ByteArray by lazy { ex.requestBody.readBytes() }
        /** JSON object body, or a url-encoded form, as a flat map */
        val body: Map<String, Any?> by lazy {
            val t = String(bytes).trim()
            if (t.startsWith("{")) gson.fromJson<Map<String, Any?>>(t, Map::class.java) else form(t)
        }
        /** The token may come as "Bearer <t>" (or another scheme word) or as ?token= */
        val viewer: User? by lazy {
            store.userForToken(ex.requestHeaders.getFirst("Authorization")?.trim()?.substringAfterLast(' ')) ?: store.userForToken(query["token"])
        }
        val base: String get() = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port")
        fun str(k: String) = (body[k] ?: query[k])?.toString()?.trim()?.takeIf { it.isNotEmpty() }

        fun send(code: Int, type: String, data: ByteArray) {
            ex.responseHeaders.set("Content-Type", type)
            ex.sendResponseHeaders(code, if (data.isEmpty()) -1 else data.size.toLong())
            if (data.isNotEmpty()) ex.responseBody.write(data)
        }
        fun json(code: Int, v: Any?) = send(code, "application/json; charset=utf-8", gson.toJson(v).toByteArray())
        fun page(code: Int, title: String, inner: String) = send(code, "text/html; charset=utf-8",
            "<!doctype html><html><head><meta charset=utf-8><title>$title</title></head><body><h2>$title</h2>$inner</body></html>".toByteArray())
    }

    private fun form(s: String?): Map<String, String> = s.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split("=", limit = 2) + "").take(2)
        URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
    }

    private fun handle(r: Req): Unit = synchronized(store) {
        settle()
        val p = r.path
        when {
            p == "/graphql" && r.method == "POST" -> {
                // no query text (e.g. an automatic persisted-query hash only): ask the client to send the full document
                val q = r.str("query") ?: return r.json(200, mapOf("errors" to listOf(mapOf("message" to "PersistedQueryNotFound"))))
                @Suppress("UNCHECKED_CAST")
                r.json(200, graph.execute(q, r.str("operationName"), r.body["variables"] as? Map<String, Any?>, r.viewer, r.base))
            }
            p == "/" || p == "/health" -> r.json(200, mapOf("ok" to true, "users" to store.users.size, "clips" to store.clips.size))
            p == "/auth/reset-password" && r.method == "POST" -> {
                val email = r.str("email") ?: ""
                // answered the way the app reads it: status "ok", else the text in "msg"
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return r.json(400, mapOf("status" to "error", "msg" to "A valid email is required"))
                store.requests += Recorded("resetPassword", store.users.find { it.email.equals(email, true) }?._id, mapOf("email" to email))
                r.json(200, mapOf("status" to "ok", "msg" to "If an account exists for $email, a reset link has been sent"))
            }
            (p == "/items/clip/mobile" || p == "/items/clip/remix") && r.method == "POST" -> clipRequest(r, p.endsWith("mobile"))
            p == "/reports" && r.method == "POST" -> {
                val reported = r.str("reported"); val category = r.str("category")
                if (reported == null || category == null) return r.json(400, mapOf("success" to false, "message" to "reported and category are required"))
                val kind = if (store.user(reported) != null) "user" else if (store.clip(reported) != null) "clip" else "unknown"
                val rec = Recorded("report", r.viewer?._id, r.body + mapOf("targetType" to kind))
                store.reports += rec
                r.json(201, mapOf("success" to true, "data" to rec))
            }
            // analytics events (the app's analytics client posts each one to <dataPlaneUrl>/v1/<type>)
            p.removePrefix("/v1/") in listOf("track", "identify", "screen") && r.method == "POST" -> {
                if (r.body["type"] == null) return r.json(400, mapOf("success" to false, "message" to "An event JSON object is required"))
                store.events += r.body
                r.json(200, mapOf("success" to true))
            }
            // remote JSON log entries (the app's sendLogEntry)
            p == "/logs" && r.method == "POST" -> {
                store.requests += Recorded("log", r.viewer?._id, r.body)
                r.json(200, mapOf("success" to true))
            }
            p == "/notifications/messages" -> notifications(r)
            p == "/notifications/push-token" && r.method == "POST" -> {
                val u = r.viewer ?: return r.json(401, mapOf("status" to "error", "errorId" to "unauthorized"))
                val t = r.str("token") ?: return r.json(400, mapOf("status" to "error", "errorId" to "missing_token"))
                if (t !in u.pushTokens) u.pushTokens += t
                store.requests += Recorded("pushToken", u._id, r.body)
                r.json(200, mapOf("status" to "ok", "tokens" to u.pushTokens.size))
            }
            p == "/montage/claim" -> montage(r)
            p == "/upload" && r.method == "GET" -> {
                val u = r.viewer ?: return r.json(401, mapOf("message" to "Not signed in"))
                if (r.query["requestType"] != "avatar") return r.json(400, mapOf("message" to "requestType must be avatar"))
                val name = (r.query["fileName"] ?: "avatar.jpg").replace(Regex("[^A-Za-z0-9._-]"), "_")
                val key = "avatars/${u._id}/$name"
                r.json(200, mapOf("data" to "${r.base}/upload/put?key=${enc(key)}&sig=${store.sign("PUT:$key")}", "key" to key))
            }
            p == "/upload/put" && r.method == "PUT" -> {
                val key = r.query["key"] ?: ""
                if (r.query["sig"] != store.sign("PUT:$key")) return r.json(403, mapOf("message" to "Bad upload signature"))
                if (r.bytes.isEmpty()) return r.json(400, mapOf("message" to "Empty upload"))
                store.avatars[key] = Avatar(key.split("/")[1], r.bytes, r.ex.requestHeaders.getFirst("Content-Type") ?: "image/jpeg")
                r.json(200, mapOf("success" to true, "key" to key))
            }
            p.startsWith("/media/") && r.method == "GET" -> store.avatars[p.removePrefix("/media/")]?.let { r.send(200, it.contentType, it.bytes) }
                ?: r.json(404, mapOf("message" to "No media stored at $p (the stand-in server keeps uploaded avatars only)"))
            // the legal and help pages the app's web view opens
            p == "/legal/terms" -> r.page(200, "Terms of use", "<p>The stand-in's terms of use.</p>")
            p == "/legal/privacy" -> r.page(200, "Privacy policy", "<p>The stand-in's privacy policy.</p>")
            p == "/help" -> r.page(200, "Help", "<p>Frequently asked questions and troubleshooting.</p>")
            p.startsWith("/authenticate/") -> signIn(r, p.removePrefix("/authenticate/").split("/"))
            p == "/setup" || p.startsWith("/setup/") -> setup(r, p.removePrefix("/setup").trim('/'))
            p == "/studio" || p.startsWith("/studio/") -> studio(r, p.removePrefix("/studio").trim('/').split("/"))
            p == "/match-history" -> matchHistory(r)
            // the feature-gate SDK's API (initialize, event logging): an empty configuration, nothing more
            p.startsWith("/statsig/v1/") && r.method == "POST" -> {
                store.requests += Recorded("statsig", null, mapOf("call" to p.removePrefix("/statsig/v1/")))
                // The Statsig service answers initialize with the gates and configs set up for the
                // project; here those maps are always empty, so every gate and config the SDK
                // reads falls back to its default value.
                if (p.endsWith("/initialize")) r.json(200, mapOf("feature_gates" to emptyMap<String, Any>(), "dynamic_configs" to emptyMap<String, Any>(),
                    "layer_configs" to emptyMap<String, Any>(), "has_updates" to true, "time" to System.currentTimeMillis()))
                else r.json(202, mapOf("success" to true))
            }
            // error-report envelopes (the error reporter posts them to <dsn host>/api/<project>/envelope/)
            p.matches(Regex("/api/[^/]+/envelope")) && r.method == "POST" -> {
                // Any project id in the path is accepted and no sentry_key is checked, unlike
                // Sentry's ingest, which refuses an envelope that lacks a valid key for its
                // project.
                val raw = if (r.ex.requestHeaders.getFirst("Content-Encoding") == "gzip") java.util.zip.GZIPInputStream(r.bytes.inputStream()).readBytes() else r.bytes
                val lines = String(raw).lines().filter { it.isNotBlank() }
                store.envelopes += lines.mapNotNull { runCatching { gson.fromJson<Map<String, Any?>>(it, Map::class.java) }.getOrNull() }
                r.json(200, mapOf("id" to (gson.fromJson<Map<String, Any?>>(lines.firstOrNull() ?: "{}", Map::class.java)?.get("event_id"))))
            }
            else -> r.json(404, mapOf("message" to "No route for ${r.method} $p"))
        }
    }

    /** Finished processing jobs take effect: a mobile render adds the clip's mobile version, a remix adds a new clip. */
    private fun settle() = store.processing.filter { !it.applied && it.remaining() == 0L }.forEach { job ->
        job.applied = true
        val src = store.clip(job.clipId) ?: return@forEach
        if (job.type == "mobileClips") { if (src.mobile.none { it.aspectRatio == "9:16" }) src.mobile += Mobile() }
        else if (job.remixed) store.clips += Clip(newId("c"), newId("s"), job.userId, job.title, src.game, 0, src.length, now(), cards = src.cards)
    }

    private fun clipRequest(r: Req, mobile: Boolean) {
        val u = r.viewer ?: return r.json(401, mapOf("success" to false, "message" to "Not signed in"))
        val c = store.clip(r.str("_id")) ?: return r.json(404, mapOf("success" to false, "message" to "Clip not found"))
        if (!mobile && !c.isRemixable) return r.json(400, mapOf("success" to false, "message" to "Clip cannot be remixed"))
        store.requests += Recorded(if (mobile) "mobileClip" else "remix", u._id, r.body + r.query)
        val job = Processing(newId("p"), u._id, if (mobile) "mobileClips" else "clips", c._id, if (mobile) c.title else "Remix: ${c.title}",
            c.game, null, !mobile, if (mobile) 90 else 180, 0, java.time.Instant.now().epochSecond)
        store.processing += job
        r.json(200, mapOf("success" to true, "data" to mapOf("_id" to job._id, "clipId" to c._id, "status" to "Queued", "approxTimeToComplete" to job.durationSec)))
    }

    private fun notifications(r: Req) {
        val u = r.viewer ?: return r.json(401, mapOf("message" to "Not signed in"))
        val mine = store.notifications.filter { it.userId == u._id }.sortedByDescending { it.createdAt }
        fun view(n: Notification) = mapOf("_id" to n._id, "title" to n.title, "seen" to n.seen, "read" to n.read, "createdAt" to n.createdAt,
            "channel" to "push", "payload" to n.payload.mapValues { (k, v) -> if (k == "thumbnail" && v is String && v.startsWith("/")) r.base + v else v }, "subscriber" to mapOf("subscriberId" to u._id))
        if (r.method == "GET") {
            val limit = (r.query["limit"]?.toIntOrNull() ?: 10).coerceIn(1, 100); val page = maxOf(0, r.query["page"]?.toIntOrNull() ?: 0)
            return r.json(200, mapOf("data" to mapOf("totalCount" to mine.size, "pageSize" to limit, "page" to page,
                "hasMore" to ((page + 1) * limit < mine.size), "data" to mine.drop(page * limit).take(limit).map(::view))))
        }
        val n = mine.find { it._id == r.str("messageId") } ?: return r.json(404, mapOf("message" to "Message not found"))
        when (r.str("action")) {
            "markAsRead" -> { n.read = true; n.seen = true }
            "markAsUnread" -> n.read = false
            "markAsSeen" -> n.seen = true
            "delete" -> { store.notifications.remove(n); return r.json(200, mapOf("data" to mapOf("acknowledged" to true, "status" to "deleted"))) }
            else -> return r.json(400, mapOf("message" to "action must be markAsRead, markAsUnread, markAsSeen or delete"))
        }
        r.json(200, mapOf("data" to view(n)))
    }

    private fun montage(r: Req) {
        val u = r.viewer
        val c = store.clip(r.str("clip"))
        val m = store.squadMontages.find { it.clipId == c?._id }
        val claimable = u != null && m != null && m.claimedBy == null && u._id in m.squad
        if (r.method == "GET") return r.json(200, mapOf("claimable" to claimable, "clip" to c?._id, "claimedBy" to m?.claimedBy))
        if (!claimable) return r.json(if (u == null) 401 else 409, mapOf("success" to false, "claimable" to false, "message" to "This montage cannot be claimed"))
        m!!.claimedBy = u!!._id
        c!!.userId = u._id // the claimed montage becomes the claimer's clip
        store.requests += Recorded("montageClaim", u._id, mapOf("clip" to c._id))
        r.json(200, mapOf("success" to true, "claimable" to false, "clip" to c._id))
    }

    /**
     * Stand-in sign-in pages: pick a seeded user linked to the provider; the result page hands the token to the app's JS bridge.
     * With flow=signup the page also offers a form that creates a new account linked to the provider (see [signUp]).
     */
    private fun signIn(r: Req, parts: List<String>) {
        val provider = parts[0]
        fun linked(u: User) = when (provider) { "discord" -> u.discord; "steam" -> u.steam; "faceit" -> u.faceit; else -> null }
        if (provider !in listOf("discord", "steam", "faceit")) return r.json(404, mapOf("message" to "Unknown provider $provider"))
        val flow = r.query["flow"] ?: "login"
        if (parts.getOrNull(1) != "callback") {
            val items = store.users.filter { linked(it) != null }.joinToString("") { u ->
                "<li><a href=\"/authenticate/$provider/callback?user=${enc(u._id)}&flow=${enc(flow)}\">" +
                    html("${linked(u)!!.name} (${u.username})") + "</a></li>"
            }
            val form = if (flow != "signup") "" else "<form id=signup action=\"/authenticate/$provider/callback\"><input type=hidden name=flow value=signup>" +
                "<label>$provider account name <input name=account></label> <label>Username <input name=username></label> <button>Create account</button></form>"
            return r.page(200, "Stand-in $provider sign-in", "<p>This is a local stand-in sign-in page, not the real service.</p><ul>$items</ul>$form")
        }
        val u = if (flow == "signup" && r.query["user"] == null) signUp(r, provider) ?: return
            else store.user(r.query["user"])?.takeIf { linked(it) != null }
            ?: return r.page(404, "Sign-in failed", "<p>No seeded user is linked to $provider with that id.</p>")
        val token = store.token(u)
        store.requests += Recorded("signIn", u._id, mapOf("provider" to provider, "flow" to r.query["flow"]))
        r.page(200, "Signed in as ${html(u.username)}", "<p id=token>${html(token)}</p>" +
            "<script>var t=${gson.toJson(token)};if(window.JSBridge){JSBridge.showMessageInNative(t);}</script>")
    }

    /**
     * Stand-in first-time setup page (the token comes as ?token=): "Finish setup" marks the user's setup done and
     * hands the token to the app's JS bridge (ftueFinished); "Log out" asks the app to sign out (returnToLogin).
     */
    private fun setup(r: Req, step: String) {
        val u = r.viewer ?: return r.page(401, "Setup", "<p>Not signed in.</p>")
        val token = r.query["token"] ?: ""
        when (step) {
            "" -> r.page(200, "Set up your account", "<p>Welcome ${html(u.username)}.</p>" +
                "<a href=\"/setup/finish?token=${enc(token)}\">Finish setup</a> <a href=\"/setup/logout?token=${enc(token)}\">Log out</a>")
            "finish" -> {
                u.ftueCompleted = true
                store.requests += Recorded("ftueFinished", u._id, emptyMap())
                r.page(200, "Setup finished", "<script>var t=${gson.toJson(token)};if(window.JSBridge){JSBridge.ftueFinished(t);}</script>")
            }
            "logout" -> r.page(200, "Signed out", "<script>if(window.JSBridge){JSBridge.returnToLogin();}</script>")
            else -> r.json(404, mapOf("message" to "No route for ${r.method} ${r.path}"))
        }
    }

    /**
     * Stand-in Studio pages (the token comes as ?token=): the signed-in user's clips, each opening its remix page
     * (/studio/remix/<shareId>, the app's remix-share address); "Create remix" queues a remix of that clip and tells
     * the app's JS bridge (remixProcessing).
     */
    private fun studio(r: Req, parts: List<String>) {
        val u = r.viewer ?: return r.page(401, "Studio", "<p>Not signed in.</p>")
        val token = enc(r.query["token"] ?: "")
        if (parts[0] == "") {
            store.requests += Recorded("studio", u._id, emptyMap())
            val items = store.clips.filter { it.userId == u._id }.joinToString("") { "<li><a href=\"/studio/remix/${enc(it.shareId)}?token=$token\">${html(it.title)}</a></li>" }
            return r.page(200, "Studio", "<p>${html(u.username)}'s clips</p><ul>$items</ul>")
        }
        val c = store.clips.find { it.shareId == parts.getOrNull(1) } ?: return r.page(404, "Studio", "<p>No clip with that share id.</p>")
        if (parts.getOrNull(2) != "create") {
            store.requests += Recorded("studioRemix", u._id, mapOf("shareId" to c.shareId))
            return r.page(200, "Remix ${html(c.title)}", "<a href=\"/studio/remix/${enc(c.shareId)}/create?token=$token\">Create remix</a>")
        }
        if (!c.isRemixable) return r.page(400, "Studio", "<p>This clip cannot be remixed.</p>")
        store.requests += Recorded("remix", u._id, mapOf("_id" to c._id, "source" to "studio"))
        store.processing += Processing(newId("p"), u._id, "clips", c._id, "Remix: ${c.title}", c.game, null, true, 180, 0, java.time.Instant.now().epochSecond)
        r.page(200, "Remix queued", "<script>if(window.JSBridge){JSBridge.remixProcessing();}</script>")
    }

    /** Stand-in match-history page (the token comes as ?token=): the signed-in user's clips by game. */
    private fun matchHistory(r: Req) {
        val u = r.viewer ?: return r.page(401, "Match history", "<p>Not signed in.</p>")
        store.requests += Recorded("matchHistory", u._id, emptyMap())
        val items = store.clips.filter { it.userId == u._id }.joinToString("") { "<li>game ${it.game}: ${html(it.title)}</li>" }
        r.page(200, "Match history of ${html(u.username)}", "<ul>$items</ul>")
    }

    /** A new account linked to the provider: a unique username is required; the account starts on the free plan. Null after an error page. */
    private fun signUp(r: Req, provider: String): User? {
        val username = r.query["username"]?.trim().orEmpty()
        val account = r.query["account"]?.trim().orEmpty().ifEmpty { username }
        if (!Regex("[A-Za-z0-9_.-]{3,24}").matches(username)) {
            r.page(400, "Sign-up failed", "<p>A username of 3 to 24 letters, digits, '_', '.' or '-' is required.</p>"); return null
        }
        if (store.user(username) != null) { r.page(409, "Sign-up failed", "<p>The username ${html(username)} is taken.</p>"); return null }
        val link = Linked(newId(provider.take(1)), account, null, usedForSignUp = true)
        val u = User(UUID.randomUUID().toString(), username, plan = "FREE", createdDate = now(), scope = mutableListOf("user"), ftueCompleted = false)
        when (provider) { "discord" -> u.discord = link; "steam" -> u.steam = link; else -> u.faceit = link }
        store.users += u
        store.requests += Recorded("signUp", u._id, mapOf("provider" to provider, "username" to username))
        return u
    }
}

fun main(args: Array<String>) {
    val s = StubServer().start(args.getOrNull(0)?.toIntOrNull() ?: 8080)
    println("stand-in backend listening on http://127.0.0.1:${s.port} (GraphQL at /graphql)")
}

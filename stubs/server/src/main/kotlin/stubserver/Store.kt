// Stand-in for the app's backend: the in-memory data, seeded from seed.json, plus password and token helpers.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Linked(var id: String? = null, var name: String? = null, var avatar: String? = null, var usedForSignUp: Boolean = false)

class User(
    var _id: String = "", var username: String = "", var email: String = "", var passwordSha256: String = "",
    var plan: String = "FREE", var avatar: String? = null, var admin: Boolean = false, var rank: String? = null,
    var createdDate: String = "", var countryCode: String? = null, var locale: String? = "en",
    var socials: MutableMap<String, String?> = mutableMapOf(), var youtubeChannels: MutableList<String> = mutableListOf(),
    var discord: Linked? = null, var steam: Linked? = null, var faceit: Linked? = null, var tiktok: Linked? = null,
    var commentsDisabled: Boolean = false, var blockedUsers: MutableList<String> = mutableListOf(),
    var emailVerified: Boolean = true, var usernameChanges: Int = 0, var scope: MutableList<String> = mutableListOf(),
    var creatorCards: MutableList<String> = mutableListOf(), var pushTokens: MutableList<String> = mutableListOf(),
    /** first-time setup done (the setup page finishes it) */
    var ftueCompleted: Boolean = true,
)

class Mobile(var aspectRatio: String = "9:16", var resolution: String = "1080x1920", var status: String = "Processed")
class Card(var _id: String = "", var title: String = "", var facets: MutableList<String> = mutableListOf())
class Clip(
    var _id: String = "", var shareId: String = "", var userId: String = "", var title: String = "",
    var game: Int = 0, var views: Int = 0, var length: Double = 0.0, var createdDate: String = "",
    var status: String = "Processed", var isRemixable: Boolean = true, var commentsDisabled: Boolean = false,
    var partner: String? = null, var cards: MutableList<Card> = mutableListOf(), var mobile: MutableList<Mobile> = mutableListOf(),
    var properties: MutableList<MutableMap<String, String>> = mutableListOf(),
)
class Comment(
    var _id: String = "", var clipId: String = "", var userId: String = "", var text: String = "",
    var path: String? = null, var pathDepth: Int = 1, var createdAt: String = "", var deletedAt: String? = null,
    var likes: MutableList<String> = mutableListOf(), var reports: MutableList<String> = mutableListOf(),
)
class Reaction(var userId: String = "", var clipId: String = "", var reaction: String = "FIRE")
class Favorite(var _id: String = "", var userId: String = "", var clipId: String = "", var createdAt: String = "", var updateAt: String = "")
class Follow(var follower: String = "", var followee: String = "")
class Playlist(
    var userId: String = "", var name: String = "", var orderIndex: Int = 0, var clips: MutableList<String> = mutableListOf(),
    var createdDate: String = "", var updated: String = "",
)
class Notification(
    var _id: String = "", var userId: String = "", var title: String = "", var seen: Boolean = false, var read: Boolean = false,
    var createdAt: String = "", var payload: MutableMap<String, Any?> = mutableMapOf(),
)
class Processing(
    var _id: String = "", var userId: String = "", var type: String = "clips", var clipId: String? = null,
    var title: String = "", var game: Int = 0, var trackId: String? = null, var remixed: Boolean = false,
    var durationSec: Long = 120, var elapsedSec: Long = 0, var startedAt: Long = 0, var applied: Boolean = false,
) {
    fun remaining(now: Long = Instant.now().epochSecond) = maxOf(0L, startedAt + durationSec - now)
}
class Promo(
    var kind: String = "carousel", var tag: String? = null, var title: String? = null, var subtitle: String? = null,
    var buttonAction: String? = null, var buttonCopy: String? = null, var thumbnail: String? = null,
    var videoUrl: String? = null, var clipId: String? = null,
)
class Promotions(var clipOfTheDay: String? = null, var montageOfTheWeek: String? = null, var promos: MutableList<Promo> = mutableListOf())
class SquadMontage(var clipId: String = "", var squad: MutableList<String> = mutableListOf(), var claimedBy: String? = null)
class Avatar(val userId: String, val bytes: ByteArray, val contentType: String)
class Recorded(val kind: String, val userId: String?, val body: Map<String, Any?>, val at: String = now())

fun now(): String = Instant.now().toString()
fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(12)
fun sha256(s: String): String = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

/** All the server's state. Parsed from seed.json by Gson; the last fields start empty and fill at run time. */
class Store(
    var users: MutableList<User> = mutableListOf(),
    var clips: MutableList<Clip> = mutableListOf(),
    var comments: MutableList<Comment> = mutableListOf(),
    var reactions: MutableList<Reaction> = mutableListOf(),
    var favorites: MutableList<Favorite> = mutableListOf(),
    var follows: MutableList<Follow> = mutableListOf(),
    var playlists: MutableList<Playlist> = mutableListOf(),
    var notifications: MutableList<Notification> = mutableListOf(),
    var processing: MutableList<Processing> = mutableListOf(),
    var promotions: Promotions = Promotions(),
    var squadMontages: MutableList<SquadMontage> = mutableListOf(),
    /** plan name -> features that open the paywall for users on that plan */
    var plans: MutableMap<String, MutableList<String>> = mutableMapOf(),
    @Transient var avatars: MutableMap<String, Avatar> = mutableMapOf(),
    @Transient var reports: MutableList<Recorded> = mutableListOf(),
    @Transient var requests: MutableList<Recorded> = mutableListOf(),
    /** analytics events the app posted to /v1/<type>, as sent (JSON object) */
    @Transient val events: MutableList<Map<String, Any?>> = mutableListOf(),
    /** error-report envelope lines (headers and items) the app's error reporter posted, as sent */
    @Transient val envelopes: MutableList<Map<String, Any?>> = mutableListOf(),
) {
    /** HMAC key for tokens and upload URLs: -Dstub.secret keeps tokens valid across restarts, else random per start. */
    @Transient private var secret: ByteArray = System.getProperty("stub.secret")?.toByteArray() ?: ByteArray(32).also { SecureRandom().nextBytes(it) }

    fun user(idOrName: String?) = idOrName?.let { k -> users.find { it._id == k } ?: users.find { it.username.equals(k, true) } }
    fun clip(idOrShare: String?) = idOrShare?.let { k -> clips.find { it._id == k } ?: clips.find { it.shareId == k } }
    fun follows(a: String, b: String) = follows.any { it.follower == a && it.followee == b }
    fun followers(id: String) = follows.filter { it.followee == id }.mapNotNull { user(it.follower) }
    fun following(id: String) = follows.filter { it.follower == id }.mapNotNull { user(it.followee) }
    /** A clip's live comments in thread order: top-level ones oldest first, each followed by its replies (path ",a,b,"). */
    fun liveComments(clipId: String): List<Comment> {
        val live = comments.filter { it.clipId == clipId && it.deletedAt == null }
        fun parent(c: Comment) = c.path.orEmpty().split(',').lastOrNull { id -> live.any { it._id == id } }
        fun thread(p: String?): List<Comment> = live.filter { parent(it) == p }.sortedBy { it.createdAt }.flatMap { listOf(it) + thread(it._id) }
        return thread(null)
    }
    fun notify(userId: String, title: String, payload: Map<String, Any?>) {
        notifications += Notification(newId("n"), userId, title, createdAt = now(), payload = payload.toMutableMap())
    }

    fun login(email: String, password: String): User? =
        users.find { it.email.equals(email.trim(), true) }?.takeIf { it.passwordSha256.equals(sha256(password), true) }

    private fun b64(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    fun sign(data: String): String = b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(data.toByteArray()))

    /** JWT-shaped HS256 token: base64url(header).base64url(payload).signature; the payload names the user. */
    fun token(u: User): String {
        val iat = Instant.now().epochSecond
        val payload = mapOf("_id" to u._id, "userId" to u._id, "username" to u.username, "email" to u.email, "iat" to iat, "exp" to iat + 30 * 86400)
        val body = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(Gson().toJson(payload).toByteArray())
        return body + "." + sign(body)
    }

    /** The user a token names, when its signature and expiry check out. */
    fun userForToken(token: String?): User? {
        val parts = token?.trim()?.split(".") ?: return null
        if (parts.size != 3 || sign(parts[0] + "." + parts[1]) != parts[2]) return null
        val p = runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject }.getOrNull() ?: return null
        if ((p["exp"]?.asLong ?: 0) < Instant.now().epochSecond) return null
        return user(p["_id"]?.asString)
    }

    companion object {
        fun load(file: File): Store {
            val s = Gson().fromJson(file.readText(), Store::class.java)
            val t = Instant.now().epochSecond
            s.processing.forEach { it.startedAt = t - it.elapsedSec }
            return s
        }
    }
}

// Stand-in for the app's backend: GraphQL resolvers over the in-memory Store (schema in schema.graphqls).
package stubserver

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphqlErrorBuilder
import graphql.execution.DataFetcherResult
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser

class Fail(msg: String) : RuntimeException(msg)

typealias J = Map<String, Any?>

/** One request's view of the store: who is asking, and the base URL that media links are built on. */
class Ctx(val s: Store, val viewer: User?, val base: String) {
    fun me() = viewer ?: throw Fail("Not signed in")
    fun url(p: String?) = when {
        p.isNullOrBlank() -> null
        p.startsWith("http") -> p
        p.startsWith("/") -> base + p
        else -> "$base/media/$p"
    }

    fun user(u: User): J = mapOf(
        "_id" to u._id, "username" to u.username, "avatar" to url(u.avatar), "admin" to u.admin, "createdDate" to u.createdDate,
        "rank" to u.rank, "scope" to u.scope, "discordSignUp" to (u.discord?.usedForSignUp ?: false), "emailVerified" to u.emailVerified,
        "commentsDisabled" to u.commentsDisabled, "blockedUsers" to u.blockedUsers, "credits" to null,
        "discord" to u.discord?.let { mapOf("username" to it.name, "id" to it.id, "avatar" to it.avatar, "usedForSignUp" to it.usedForSignUp) },
        "faceit" to u.faceit?.let { mapOf("nickname" to it.name, "player_id" to it.id, "email" to u.email, "usedForSignUp" to it.usedForSignUp) },
        "steam" to u.steam?.let { mapOf("steamid" to it.id, "personaname" to it.name, "active" to true, "usedForSignUp" to it.usedForSignUp) },
        "tiktok" to u.tiktok?.let { mapOf("display_name" to it.name, "avatar" to it.avatar, "hasUploadScope" to false, "usedForSignUp" to it.usedForSignUp) },
        "ftue" to mapOf("hasCompleted" to u.ftueCompleted, "isCS" to false, "step" to if (u.ftueCompleted) "done" else "start", "stepHistory" to listOf<String>(), "gameSelection" to listOf<String>()),
        "userGroup" to mapOf("active" to (u.plan != "FREE"), "type" to u.plan, "createdDate" to u.createdDate, "updated" to null, "expires" to null, "paymentDate" to null),
    )

    private fun cf(m: String, ready: Boolean) =
        mapOf("hls" to "$m/hls/index.m3u8", "dash" to "$m/dash/manifest.mpd", "thumbnail" to "$m/thumb.jpg", "downloadUrl" to "$m/download.mp4", "readyToStream" to ready)

    fun clip(c: Clip): J {
        val owner = s.user(c.userId)
        val m = "$base/media/clips/${c._id}"
        return mapOf(
            "_id" to c._id, "id" to c._id, "shareId" to c.shareId, "username" to owner?.username, "clipTitle" to c.title,
            "userClipTitle" to c.title, "clipLink" to "$m/clip.mp4", "clipLinkHLS" to "$m/hls/index.m3u8", "clipImageThumb" to "$m/thumb.jpg",
            "clipImageSource" to "$m/source.jpg", "clipSnapshot" to "$m/snapshot.jpg", "clipLength" to c.length, "createdDate" to c.createdDate,
            "views" to c.views, "game" to c.game, "isRemixable" to c.isRemixable, "status" to c.status, "commentsDisabled" to c.commentsDisabled,
            "favorite" to (viewer != null && s.favorites.any { it.userId == viewer._id && it.clipId == c._id }),
            "user" to owner?.let(::user), "cf" to cf(m, c.status == "Processed"), "clipProperties" to c.properties,
            "partner" to c.partner?.let { mapOf("useCase" to it) },
            "personalizations" to mapOf("cards" to c.cards.map(::card)),
            "studio" to c.cards.map { mapOf("catergory" to "card", "value" to it.title) },
            // every reaction with its count (0 included), in the order the reaction picker shows them
            "comments" to listOf("FIRE", "HYPE", "SPICY", "EXPLODE").map { r -> mapOf("count" to s.reactions.count { it.clipId == c._id && it.reaction == r }, "reaction" to r) },
            "mobile" to c.mobile.map {
                val mm = "$m/mobile/${it.aspectRatio.replace(':', 'x')}"
                mapOf("aspectRatio" to it.aspectRatio, "resolution" to it.resolution, "status" to it.status, "clipLink" to "$mm/clip.mp4",
                    "clipImageThumb" to "$mm/thumb.jpg", "cf" to cf(mm, it.status == "Processed"))
            },
        )
    }

    fun card(k: Card): J = mapOf("_id" to k._id, "ui" to mapOf("title" to k.title), "facet" to mapOf("type" to k.facets))

    fun comment(c: Comment): J = mapOf(
        "_id" to c._id, "createdAt" to c.createdAt, "deletedAt" to c.deletedAt, "text" to c.text, "path" to c.path, "pathDepth" to c.pathDepth,
        "user" to s.user(c.userId)?.let(::user), "likes" to c.likes.map { mapOf("_id" to it) }, "clip" to mapOf("_id" to c.clipId),
    )

    fun profile(u: User): J {
        val prefs = listOf("comments", "followers", "reactions").map { mapOf("context" to it, "status" to true) }
        val own = s.clips.filter { it.userId == u._id }
        return mapOf(
            "contactPreferences" to if (viewer == u) mapOf("id" to u._id, "desktop" to prefs, "email" to prefs, "mobile" to prefs) else null,
            "profile" to mapOf("id" to u._id, "username" to u.username, "appVersion" to null, "createdDate" to u.createdDate,
                "gamersClub" to listOf<J>(), "settings" to mapOf("usernameChange" to u.usernameChanges),
                "profile" to mapOf("countryCode" to u.countryCode, "locale" to u.locale, "socials" to u.socials, "youtubeChannels" to u.youtubeChannels)),
            "stats" to mapOf("totalViews" to own.sumOf { it.views }.toString(), "totalClips" to own.size.toString()),
            "user" to user(u),
        )
    }

    fun page(list: List<Clip>, search: String?, page: Int?, limit: Int?): J {
        val sorted = when (search) {
            "popular" -> list.sortedWith(compareByDescending<Clip> { it.views }.thenByDescending { it.createdDate })
            "creative" -> list.filter { it.cards.isNotEmpty() }.sortedByDescending { it.createdDate }
            else -> list.sortedByDescending { it.createdDate }
        }
        val n = (limit ?: 10).coerceIn(1, 100)
        return mapOf("data" to sorted.drop((maxOf(page ?: 1, 1) - 1) * n).take(n).map(::clip))
    }

    fun playlists(u: User): J {
        val pls = s.playlists.filter { it.userId == u._id }.sortedBy { it.orderIndex }
        return mapOf("userProfile" to u._id, "createdDate" to pls.minOfOrNull { it.createdDate }, "updated" to pls.maxOfOrNull { it.updated },
            "playlists" to pls.map { p ->
                mapOf("name" to p.name, "orderIndex" to p.orderIndex,
                    "clips" to p.clips.mapIndexedNotNull { i, id -> s.clip(id)?.let { mapOf("orderIndex" to i, "clip" to clip(it)) } })
            })
    }

    fun err(code: String, message: String, field: String = "") = mapOf("code" to code, "message" to message, "field" to field)
    fun out(vararg extra: Pair<String, Any?>, errors: List<J> = listOf()) = mapOf("success" to errors.isEmpty(), "errors" to errors) + extra
    val unauth get() = err("UNAUTHORIZED", "Not signed in")
}

class Graph(private val store: Store) {
    private val gql: GraphQL

    private fun f(block: Ctx.(DataFetchingEnvironment) -> Any?) = DataFetcher { env ->
        val c = env.graphQlContext.get<Ctx>("ctx")
        try { c.block(env) } catch (e: Fail) {
            DataFetcherResult.newResult<Any?>().error(GraphqlErrorBuilder.newError(env).message(e.message ?: "error").build()).build()
        }
    }

    private fun <T> DataFetchingEnvironment.a(n: String): T? = getArgument<T>(n)
    private fun DataFetchingEnvironment.str(n: String): String? = getArgument<Any?>(n)?.toString()
    private fun DataFetchingEnvironment.input(n: String): Map<String, Any?> = getArgument<Map<String, Any?>>(n) ?: emptyMap()

    private val queries: Map<String, DataFetcher<*>> = mapOf(
        "authentication" to f { e -> s.login(e.str("email")!!, e.str("password")!!)?.let(s::token) ?: throw Fail("Invalid email or password") },
        "me" to f { viewer?.let(::profile) },
        "userProfile" to f { e -> (if (e.str("user") == null) viewer else s.user(e.str("user")))?.let(::profile) },
        "clips" to f { e ->
            val only = e.str("user")?.let { s.user(it)?._id ?: "" }
            page(s.clips.filter { only == null || it.userId == only }, e.str("search"), e.a("page"), e.a("limit"))
        },
        "getClip" to f { e -> s.clip(e.str("clipIdentifier"))?.let(::clip) },
        "usersPlaylists" to f { e -> (if (e.str("userId") == null) viewer else s.user(e.str("userId")))?.let(::playlists) },
        "myFollowing" to f { e ->
            val u = (if (e.str("userId") == null) me() else s.user(e.str("userId"))) ?: throw Fail("User not found")
            val fr = s.followers(u._id); val fg = s.following(u._id)
            mapOf(
                "profiles" to if (e.a<Boolean>("profiles") == true) mapOf("count" to mapOf("followersCount" to fr.size, "followingCount" to fg.size),
                    "followers" to fr.map(::user), "following" to fg.map(::user)) else null,
                "clips" to if (e.a<Boolean>("clips") == true) fg.map { it._id }.toSet().let { ids ->
                    page(s.clips.filter { it.userId in ids }, e.str("search"), e.a("page"), e.a<Int>("limit") ?: 20) } else null,
            )
        },
        "comments" to f { e ->
            val c = s.clip(e.str("clipId")) ?: return@f out(errors = listOf(err("NOT_FOUND", "Clip not found", "clipId")))
            out("comments" to s.liveComments(c._id).map(::comment))
        },
        "clipOfTheDay" to f { s.clip(s.promotions.clipOfTheDay)?.let(::clip) },
        "montageOfTheWeek" to f { s.clip(s.promotions.montageOfTheWeek)?.let(::clip) },
        "favorites" to f {
            val u = viewer ?: return@f out("favorites" to listOf<J>(), errors = listOf(unauth))
            out("favorites" to s.favorites.filter { it.userId == u._id }.map { fv ->
                mapOf("_id" to fv._id, "clip" to s.clip(fv.clipId)?.let(::clip), "user" to user(u), "createdAt" to fv.createdAt, "updateAt" to fv.updateAt)
            })
        },
        "promotions" to f {
            fun promo(p: Promo) = mapOf("tag" to p.tag, "title" to p.title, "subtitle" to p.subtitle, "buttonAction" to p.buttonAction,
                "buttonCopy" to p.buttonCopy, "thumbnail" to url(p.thumbnail), "videoUrl" to url(p.videoUrl), "clip" to s.clip(p.clipId)?.let(::clip))
            mapOf("activeMobileCarouselPromos" to s.promotions.promos.filter { it.kind == "carousel" }.map(::promo),
                "activeMobileTakeoverPromos" to s.promotions.promos.filter { it.kind == "takeover" }.map(::promo))
        },
        "risingStars" to f { e ->
            val v = viewer
            s.users.filter { it != v && (e.a<Boolean>("following") != false || v == null || !s.follows(v._id, it._id)) }
                .map { it to s.followers(it._id).size }.sortedByDescending { it.second }
                .mapIndexed { i, (u, n) ->
                    mapOf("userId" to u._id, "rank" to "${i + 1}", "avatar" to url(u.avatar), "username" to u.username, "discordAvatar" to u.discord?.avatar,
                        "discord" to u.discord?.name, "userGroup" to mapOf("type" to u.plan), "following" to s.following(u._id).size, "followers" to n)
                }
        },
        "myProcessing" to f {
            val open = s.processing.filter { it.userId == me()._id && it.remaining() > 0 }
            val c = open.count { it.type == "clips" }; val m = open.count { it.type == "mobileClips" }
            mapOf("clips" to c, "mobileClips" to m, "clipsAndMobileClips" to c + m)
        },
        "transitTimeCheck" to f { e ->
            val u = (if (e.str("user") == null) me() else s.user(e.str("user"))) ?: throw Fail("User not found")
            val t = e.str("type")
            s.processing.filter { it.userId == u._id && (t == "clipsAndMobileClips" || it.type == t) }.map {
                mapOf("processed" to (it.remaining() == 0L), "approxTimeToComplete" to (it.remaining() * 1000).toInt(),
                    // the app shows the TransitTimeEnum state named by localKey; the time is in ms
                    "localKey" to (if (it.remaining() == 0L) "TRANSIT_TIME_COMPLETED" else "TRANSIT_TIME_GOOD"),
                    "isMobile" to (it.type == "mobileClips"),
                    "clip" to mapOf("game" to it.game, "clipTitle" to it.title, "trackId" to it.trackId, "remix" to mapOf("isRemixed" to it.remixed)))
            }
        },
        // true opens the paywall in the app: the feature is gated on the user's plan
        "checkFeatureAccess" to f { e -> e.str("feature") in s.plans[viewer?.plan ?: "FREE"].orEmpty() },
        "myCreatorCards" to f {
            val all = s.clips.flatMap { it.cards }
            me().creatorCards.map { id -> card(all.find { it._id == id } ?: Card(id, id)) }
        },
    )

    private val mutations: Map<String, DataFetcher<*>> = mapOf(
        "avatar" to f { e ->
            val u = me(); val key = e.str("key")
            if (key.isNullOrBlank() || s.avatars[key]?.userId != u._id) throw Fail("Unknown avatar key")
            u.avatar = key; true
        },
        "editProfile" to f { e ->
            val u = me()
            e.str("username")?.trim()?.takeIf { it != u.username }?.let { name ->
                if (!Regex("[A-Za-z0-9_.-]{3,24}").matches(name)) throw Fail("Username must be 3-24 letters, digits, '.', '_' or '-'")
                if (s.users.any { it != u && it.username.equals(name, true) }) throw Fail("Username is already taken")
                u.username = name; u.usernameChanges++
            }
            e.str("countryCode")?.trim()?.let { cc ->
                if (!Regex("[A-Za-z]{2}").matches(cc)) throw Fail("Country code must be two letters")
                u.countryCode = cc.uppercase()
            }
            e.input("socials").forEach { (k, v) -> if (v.toString().isBlank()) u.socials.remove(k) else u.socials[k] = v.toString() }
            true
        },
        "followUnfollow" to f { e ->
            val u = me(); val t = s.user(e.str("userToFollow")) ?: throw Fail("User not found")
            if (t == u) throw Fail("You cannot follow yourself")
            if (e.a<Boolean>("follow") == true) {
                if (!s.follows(u._id, t._id)) {
                    s.follows += Follow(u._id, t._id)
                    s.notify(t._id, "${u.username} followed you", mapOf("triggerId" to "new-follow", "username" to u.username,
                        "thumbnail" to url(u.avatar), "_id" to u._id, "followback" to s.follows(t._id, u._id).toString()))
                }
            } else s.follows.removeIf { it.follower == u._id && it.followee == t._id }
            true
        },
        "favoriteCreate" to f { e ->
            val u = viewer ?: return@f out(errors = listOf(unauth))
            val c = s.clip(e.str("clipId")) ?: return@f out(errors = listOf(err("NOT_FOUND", "Clip not found", "clipId")))
            if (s.favorites.none { it.userId == u._id && it.clipId == c._id }) s.favorites += Favorite(newId("f"), u._id, c._id, now(), now())
            out()
        },
        "favoriteDelete" to f { e ->
            val u = viewer ?: return@f out(errors = listOf(unauth))
            val id = s.clip(e.str("clipId"))?._id ?: e.str("clipId")
            if (!s.favorites.removeIf { it.userId == u._id && it.clipId == id }) out(errors = listOf(err("NOT_FOUND", "Favorite not found", "clipId"))) else out()
        },
        "commentCreate" to f { e ->
            val i = e.input("input")
            val u = viewer ?: return@f out(errors = listOf(unauth))
            val c = s.clip(i["clipId"]?.toString()) ?: return@f out(errors = listOf(err("NOT_FOUND", "Clip not found", "clipId")))
            val text = i["text"]?.toString()?.trim().orEmpty()
            val owner = s.user(c.userId)
            val problem = when {
                text.isEmpty() -> err("BAD_REQUEST", "Comment text is required", "text")
                c.commentsDisabled || owner?.commentsDisabled == true -> err("FORBIDDEN", "Comments are disabled for this clip", "clipId")
                owner?.blockedUsers?.contains(u._id) == true -> err("FORBIDDEN", "You cannot comment on this clip", "clipId")
                else -> null
            }
            if (problem != null) return@f out(errors = listOf(problem))
            val parentId = i["replyTo"]?.toString()?.takeIf { it.isNotEmpty() }
            val parent = parentId?.let { p -> s.liveComments(c._id).find { it._id == p } ?: return@f out(errors = listOf(err("NOT_FOUND", "Comment to reply to not found", "replyTo"))) }
            s.comments += Comment(newId("cm"), c._id, u._id, text, parent?.let { (it.path ?: ",") + it._id + "," }, parent?.let { it.pathDepth + 1 } ?: 1, now())
            if (owner != null && owner != u) s.notify(owner._id, "New comment", mapOf("triggerId" to "new-comment",
                "title" to "${u.username} commented on ${c.title}", "thumbnail" to "$base/media/clips/${c._id}/thumb.jpg", "shareId" to c.shareId))
            out("comments" to s.liveComments(c._id).map(::comment))
        },
        "commentDelete" to f { e ->
            val i = e.input("input")
            val u = viewer ?: return@f out(errors = listOf(unauth))
            val c = s.clip(i["clipId"]?.toString()) ?: return@f out(errors = listOf(err("NOT_FOUND", "Clip not found", "clipId")))
            val cm = s.liveComments(c._id).find { it._id == i["commentId"] } ?: return@f out(errors = listOf(err("NOT_FOUND", "Comment not found", "commentId")))
            if (cm.userId != u._id && c.userId != u._id && !u.admin) return@f out(errors = listOf(err("FORBIDDEN", "Not allowed to delete this comment", "commentId")))
            cm.deletedAt = now()
            out("comments" to s.liveComments(c._id).map(::comment))
        },
        "commentLike" to f { e -> onComment(e) { cm, u -> if (u._id !in cm.likes) cm.likes += u._id } },
        "commentUnlike" to f { e -> onComment(e) { cm, u -> cm.likes.remove(u._id) } },
        "commentReport" to f { e ->
            onComment(e) { cm, u ->
                if (u._id !in cm.reports) cm.reports += u._id
                s.reports += Recorded("comment", u._id, mapOf("commentId" to cm._id, "clipId" to cm.clipId, "reported" to cm.userId))
            }
        },
        "toggleComments" to f { e ->
            val u = me(); val c = s.clip(e.str("clipId")) ?: throw Fail("Clip not found")
            if (c.userId != u._id && !u.admin) throw Fail("Only the clip's owner can change its comments")
            c.commentsDisabled = !c.commentsDisabled
            clip(c)
        },
        "toggleCommentsUser" to f {
            val u = viewer ?: return@f out("user" to null, errors = listOf(unauth))
            u.commentsDisabled = !u.commentsDisabled
            s.clips.filter { it.userId == u._id }.forEach { it.commentsDisabled = u.commentsDisabled }
            out("user" to user(u))
        },
        "modifyPlaylist" to f { e -> modifyPlaylist(e) },
        "addReaction" to f { e ->
            val u = me(); val i = e.input("input")
            val c = s.clip(i["clipId"]?.toString()) ?: throw Fail("Clip not found")
            val r = i["reaction"]?.toString() ?: throw Fail("A reaction is required")
            s.reactions.removeIf { it.userId == u._id && it.clipId == c._id }
            s.reactions += Reaction(u._id, c._id, r)
            true
        },
    )

    private fun Ctx.onComment(e: DataFetchingEnvironment, act: (Comment, User) -> Unit): J {
        val u = viewer ?: return out("comment" to null, errors = listOf(unauth))
        val cm = s.comments.find { it._id == e.str("commentId") && it.deletedAt == null }
            ?: return out("comment" to null, errors = listOf(err("NOT_FOUND", "Comment not found", "commentId")))
        act(cm, u)
        return out("comment" to comment(cm))
    }

    /** Create a playlist, add/remove a clip, or move a clip to orderIndex, as the flags say. */
    private fun Ctx.modifyPlaylist(e: DataFetchingEnvironment): Boolean {
        val u = me()
        val name = e.str("playlistName")?.trim()?.takeIf { it.isNotEmpty() } ?: "DEFAULT_MOBILE"
        val mine = s.playlists.filter { it.userId == u._id }
        var pl = mine.find { it.name.equals(name, true) }
        val clip = e.str("clipId")?.let { s.clip(it) ?: throw Fail("Clip not found") }
        if (e.a<Boolean>("isCreatePlaylist") == true) {
            if (pl != null) throw Fail("A playlist with that name already exists")
            pl = Playlist(u._id, name, mine.size, mutableListOf(), now(), now()).also { s.playlists += it }
            clip?.let { pl.clips += it._id }
            return true
        }
        val c = clip ?: throw Fail("clipId is required")
        if (c.userId != u._id) throw Fail("Only your own clips can be pinned")
        when {
            e.a<Boolean>("isAddRemove") == true && e.a<Boolean>("isAdd") == true -> {
                val p = pl ?: Playlist(u._id, name, mine.size, mutableListOf(), now(), now()).also { s.playlists += it }
                if (c._id in p.clips) throw Fail("Clip is already in the playlist")
                if (p.clips.size >= 3) throw Fail("can't add more than 3 clips to playlist")
                p.clips += c._id; p.updated = now()
            }
            e.a<Boolean>("isAddRemove") == true -> {
                if (pl == null || !pl.clips.remove(c._id)) throw Fail("Clip is not in the playlist")
                pl.updated = now()
            }
            e.a<Boolean>("isChangeOrder") == true -> {
                if (pl == null || !pl.clips.remove(c._id)) throw Fail("Clip is not in the playlist")
                pl.clips.add((e.a<Int>("orderIndex") ?: 0).coerceIn(0, pl.clips.size), c._id); pl.updated = now()
            }
            else -> throw Fail("Nothing to do: set isCreatePlaylist, isAddRemove or isChangeOrder")
        }
        return true
    }

    init {
        val sdl = javaClass.getResource("/schema.graphqls")!!.readText()
        val wiring = RuntimeWiring.newRuntimeWiring()
            .type("Query") { it.dataFetchers(queries) }
            .type("Mutation") { it.dataFetchers(mutations) }.build()
        gql = GraphQL.newGraphQL(SchemaGenerator().makeExecutableSchema(SchemaParser().parse(sdl), wiring)).build()
    }

    fun execute(query: String, operationName: String?, variables: Map<String, Any?>?, viewer: User?, base: String): Map<String, Any?> =
        synchronized(store) {
            gql.execute(ExecutionInput.newExecutionInput().query(query).operationName(operationName).variables(variables ?: emptyMap())
                .graphQLContext(mapOf("ctx" to Ctx(store, viewer, base))).build()).toSpecification()
        }
}

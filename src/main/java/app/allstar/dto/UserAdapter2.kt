/*
 * Decodes and encodes a comment author as CommentFragment.User, handing the nested Discord and
 * TikTok objects to DiscordAdapter2 and TiktokAdapter2 and decoding the blocked-user ids as a
 * string list. fromJson gathers the seven fields into locals as their names arrive, in any order,
 * then builds the User. toJson writes all seven in declaration order, with nulls written
 * explicitly. CommentFragmentAdapter calls it for the user field.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
object UserAdapter2 : Adapter<CommentFragment.User> {
    /**
     * Each name's position is its branch number in fromJson, so this list and the when cases must
     * change together.
     */
    val responseNames: List<String> = listOf("_id", "username", "avatar", "discord",
            "tiktok", "commentsDisabled", "blockedUsers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentFragment.User {
        var userId: kotlin.String? = null
        var username: kotlin.String? = null
        var avatar: kotlin.String? = null
        var discord: CommentFragment.Discord? = null
        var tiktok: CommentFragment.Tiktok? = null
        var commentsDisabled: kotlin.Boolean? = null
        var blockedUsers: List<kotlin.String>? = null
        return reader.run {
            while (true) {
                // Any result outside 0..6 ends the loop, and the User is built from what has been
                // read. Missing fields stay null.
                when (selectName(responseNames)) {
                    0 -> userId = NullableStringAdapter.fromJson(this,
                            customScalarAdapters)
                    1 -> username = NullableStringAdapter.fromJson(this,
                            customScalarAdapters)
                    2 -> avatar = NullableStringAdapter.fromJson(this,
                            customScalarAdapters)
                    // obj(false) opens and closes the nested Discord object around the adapter,
                    // and nullable() turns a JSON null into a null account.
                    3 -> discord = DiscordAdapter2.obj(false).nullable().fromJson(this,
                            customScalarAdapters)
                    4 -> tiktok = TiktokAdapter2.obj(false).nullable().fromJson(this,
                            customScalarAdapters)
                    5 -> commentsDisabled = NullableBooleanAdapter.fromJson(this,
                            customScalarAdapters)
                    // list() reads a JSON array of strings, and the outer nullable() allows the
                    // whole array to be null. The cast gives the result the field's declared
                    // element type.
                    6 -> blockedUsers = NullableStringAdapter.list().nullable().fromJson(this,
                            customScalarAdapters) as List<kotlin.String>?
                    else -> break
                }
            }
            CommentFragment.User(
                    _id = userId,
                    username = username,
                    avatar = avatar,
                    discord = discord,
                    tiktok = tiktok,
                    commentsDisabled = commentsDisabled,
                    blockedUsers = blockedUsers
            )
        }
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CommentFragment.User) {
        // Only names and values are written here, so the caller must already have begun the user
        // object.
        writer.run {
            name("_id")
            NullableStringAdapter.toJson(this,
                    customScalarAdapters, value._id)
            name("username")
            NullableStringAdapter.toJson(this,
                    customScalarAdapters, value.username)
            name("avatar")
            NullableStringAdapter.toJson(this,
                    customScalarAdapters, value.avatar)
            name("discord")
            DiscordAdapter2.obj(false).nullable().toJson(this,
                    customScalarAdapters, value.discord)
            name("tiktok")
            TiktokAdapter2.obj(false).nullable().toJson(this,
                    customScalarAdapters, value.tiktok)
            name("commentsDisabled")
            NullableBooleanAdapter.toJson(this,
                    customScalarAdapters, value.commentsDisabled)
            name("blockedUsers")
            NullableStringAdapter.list().nullable().toJson(this,
                    customScalarAdapters, value.blockedUsers)
        }
    }
}

/*
 * Reads and writes one `RisingStar` entry of RisingStarsQuery. fromJson walks the object's keys,
 * storing six nullable strings, a nullable userGroup object decoded by TypeValueAdapter and two
 * nullable ints in locals, then builds the entry. toJson writes the nine keys in the list's order.
 * Every field is nullable, so a missing or null key yields null rather than an error.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.RisingStarsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the `RisingStar` object of [RisingStarsQuery].
 */
object RankedUserAdapter : Adapter<RisingStarsQuery.RisingStar> {
    /**
     * Each name's index is its branch number in fromJson (userId is 0, followers is 8). Inserting
     * or moving a name shifts every later branch, so this list and the when must be changed
     * together.
     */
    val fieldNames = listOf(
        "userId",
        "rank",
        "avatar",
        "username",
        "discordAvatar",
        "discord",
        "userGroup",
        "following",
        "followers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RisingStarsQuery.RisingStar {
        var userId: String? = null
        var rank: String? = null
        var avatar: String? = null
        var username: String? = null
        var discordAvatar: String? = null
        var discord: String? = null
        var userGroup: RisingStarsQuery.UserGroup? = null
        var following: Int? = null
        var followers: Int? = null

        // Keys may arrive in any order because selectName matches by name. A key that appears
        // twice keeps the value read last, since each match simply reassigns its local.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> discordAvatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> discord = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // userGroup is a nested object: obj() handles its braces, and nullable() accepts
                // JSON null before TypeValueAdapter reads its type field.
                6 -> userGroup =
                    TypeValueAdapter.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                // following and followers are nullable Ints, so an absent count stays null rather
                // than becoming zero.
                7 -> following = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                8 -> followers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Named arguments tie each local to its property by name, not by the constructor's
        // parameter order.
        return RisingStarsQuery.RisingStar(
            userId = userId,
            rank = rank,
            avatar = avatar,
            username = username,
            discordAvatar = discordAvatar,
            discord = discord,
            userGroup = userGroup,
            following = following,
            followers = followers
        )
    }

    /**
     * Writes the keys in fieldNames order. Null fields are written as JSON null rather than left
     * out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RisingStarsQuery.RisingStar) {
        writer.name("userId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("rank")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("discordAvatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.discordAvatar)
        writer.name("discord")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.discord)
        writer.name("userGroup")
        TypeValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userGroup)
        writer.name("following")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.following)
        writer.name("followers")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.followers)
    }
}

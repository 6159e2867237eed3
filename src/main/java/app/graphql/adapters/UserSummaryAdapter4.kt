/*
 * Converts MyFollowingQuery's Following between JSON and Following: four scalar strings plus four
 * nested objects. Each nested object is read and written through its own adapter wrapped in
 * obj(false).nullable(). fromJson fills one local per key in whatever order the keys arrive and
 * returns when selectName reports no further listed key. toJson writes all eight keys in list
 * order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery.Discord
import com.eldetec.gg.allstar.MyFollowingQuery.Faceit
import com.eldetec.gg.allstar.MyFollowingQuery.Following
import com.eldetec.gg.allstar.MyFollowingQuery.Tiktok
import com.eldetec.gg.allstar.MyFollowingQuery.UserGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserSummaryAdapter4 : Adapter<Following> {
    /**
     * The when branches in fromJson are keyed by position here, from "_id" at 0 to "rank" at 7, so
     * reordering the list changes which local each key fills.
     */
    val RESPONSE_NAMES = listOf("_id", "avatar", "discord", "faceit", "username", "tiktok", "userGroup", "rank")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Following {
        // Following names this property id, yet the JSON key is "_id" on both read and write.
        var id: String? = null
        var avatar: String? = null
        var discord: Discord? = null
        var faceit: Faceit? = null
        var username: String? = null
        var tiktok: Tiktok? = null
        var userGroup: UserGroup? = null
        var rank: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Either a nested object or JSON null is accepted, and a missing key or null
                // leaves discord null.
                2 -> discord = UserSummaryAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> faceit = ProfileAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> tiktok = DisplayAvatarAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> userGroup = TypeTagAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Any result other than 0 to 7, including -1 at the end of the object, falls to
                // else and builds the result.
                7 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Following(
                    id = id,
                    avatar = avatar,
                    discord = discord,
                    faceit = faceit,
                    username = username,
                    tiktok = tiktok,
                    userGroup = userGroup,
                    rank = rank,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Following,
    ) {
        // Written as "_id" from value.id, matching index 0 of RESPONSE_NAMES, so the output reads
        // back into the same property.
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("discord")
        UserSummaryAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.discord)
        writer.name("faceit")
        ProfileAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.faceit)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("tiktok")
        DisplayAvatarAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.tiktok)
        writer.name("userGroup")
        TypeTagAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.userGroup)
        writer.name("rank")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
    }
}

/*
 * Converts MyFollowersQuery.Follower between JSON and the model. Four string fields are read
 * directly, and four nested objects go to other adapters: discord to UserSummaryAdapter2, faceit
 * to ProfileAdapter, tiktok to OwnerAdapter and userGroup to TypeFieldAdapter. fromJson stores
 * each value in a local while selectName walks the keys, then builds the Follower in one call.
 * Each nested adapter writes only its inner pairs, so the obj(false) wrapper used here supplies
 * the object braces.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter2 : Adapter<MyFollowersQuery.Follower> {
    /**
     * JSON "_id" maps to the property _id; index order here drives every branch below, eight in
     * all, from 0 to 7.
     */
    val RESPONSE_NAMES = listOf("_id", "avatar", "discord", "faceit", "username", "tiktok", "userGroup", "rank")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.Follower {
        // The local is named id but is passed as _id, because the model property keeps the JSON
        // key's underscore.
        var id: String? = null
        var avatar: String? = null
        var discord: MyFollowersQuery.Discord? = null
        var faceit: MyFollowersQuery.Faceit? = null
        var username: String? = null
        var tiktok: MyFollowersQuery.Tiktok? = null
        var userGroup: MyFollowersQuery.UserGroup? = null
        var rank: String? = null

        // Keys can arrive in any order. Each value lands in its local, a missing key leaves null,
        // and a repeated key keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) wraps the nested adapter with the object start and end, and
                // nullable() lets a JSON null stand for the whole object, which leaves discord
                // null.
                2 -> discord = UserSummaryAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> faceit = ProfileAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> tiktok = OwnerAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> userGroup = TypeFieldAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                7 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All eight values are passed by name. A field added to RESPONSE_NAMES therefore needs a
        // local, a branch above, an argument here and a write in toJson.
        return MyFollowersQuery.Follower(
            _id = id,
            avatar = avatar,
            discord = discord,
            faceit = faceit,
            username = username,
            tiktok = tiktok,
            userGroup = userGroup,
            rank = rank,
        )
    }

    /**
     * Fields are written in RESPONSE_NAMES order with "_id" as the key for _id, and nested nulls
     * are written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowersQuery.Follower) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("discord")
        // The wrapper chains match those in fromJson, so the written nested objects have the shape
        // that fromJson reads.
        UserSummaryAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.discord)
        writer.name("faceit")
        ProfileAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.faceit)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("tiktok")
        OwnerAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.tiktok)
        writer.name("userGroup")
        TypeFieldAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.userGroup)
        writer.name("rank")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
    }
}

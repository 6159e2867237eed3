/*
 * Converts GetClipQuery.User between JSON and its fifteen members, matching keys by their position
 * in RESPONSE_NAMES. fromJson keeps one local per key, fills it when selectName returns that key's
 * index, and passes all fifteen to the constructor once the loop ends; toJson writes the keys in
 * the same order. Scalars use the nullable string and boolean adapters, nested objects go to their
 * own adapters through obj(false).nullable(), and scope is a list of strings.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter6 : Adapter<GetClipQuery.User> {
    /**
     * Order matters: each name's index is the case number in fromJson, e.g. "rank" is at index 6
     * and so fills _rank_7; inserting a name shifts every later case.
     */
    val RESPONSE_NAMES = listOf("_id", "avatar", "discord", "faceit", "tiktok", "userGroup", "rank",
        "credits", "discordSignUp", "emailVerified", "createdDate", "ftue", "scope", "steam", "commentsDisabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.User {
        // Every local starts null and changes only when its key is seen, so a missing key yields a
        // null member rather than an error.
        var _id_1: String? = null
        var _avatar_2: String? = null
        var _discord_3: GetClipQuery.Discord? = null
        var _faceit_4: GetClipQuery.Faceit? = null
        var _tiktok_5: GetClipQuery.Tiktok? = null
        var _userGroup_6: GetClipQuery.UserGroup? = null
        var _rank_7: String? = null
        var _credits_8: GetClipQuery.Credits? = null
        var _discordSignUp_9: Boolean? = null
        var _emailVerified_10: Boolean? = null
        var _createdDate_11: String? = null
        var _ftue_12: GetClipQuery.Ftue? = null
        var _scope_13: List<String>? = null
        var _steam_14: GetClipQuery.Steam? = null
        var _commentsDisabled_15: Boolean? = null
        // Keys are handled one at a time in whatever order the JSON gives them; a repeated key
        // overwrites the earlier value.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id_1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _avatar_2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Nested objects are read unbuffered by their own adapters; a JSON null for any of
                // them gives a null member without calling that adapter.
                2 -> _discord_3 = UserRefAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                3 -> _faceit_4 = PlayerInfoAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                4 -> _tiktok_5 = DisplayProfileAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                5 -> _userGroup_6 = SubscriptionAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                // rank is kept as a plain nullable string and is not parsed.
                6 -> _rank_7 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _credits_8 = ProviderInfoAdapter2.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                8 -> _discordSignUp_9 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> _emailVerified_10 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // createdDate stays a raw string; no date parsing is done here.
                10 -> _createdDate_11 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> _ftue_12 = OnboardingAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                // The list is read with StringAdapter.list().nullable(), as toJson writes it;
                // both sides must agree on the same nullable list of non-null strings.
                12 -> _scope_13 = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                13 -> _steam_14 = SteamUserAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                // commentsDisabled is the last name, at index 14; the else branch ends the loop
                // when selectName returns anything outside 0 to 14.
                14 -> _commentsDisabled_15 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Named arguments map each local to its property, so the constructor call does not depend
        // on the order of the locals.
        return GetClipQuery.User(
            _id = _id_1,
            avatar = _avatar_2,
            discord = _discord_3,
            faceit = _faceit_4,
            tiktok = _tiktok_5,
            userGroup = _userGroup_6,
            rank = _rank_7,
            credits = _credits_8,
            discordSignUp = _discordSignUp_9,
            emailVerified = _emailVerified_10,
            createdDate = _createdDate_11,
            ftue = _ftue_12,
            scope = _scope_13,
            steam = _steam_14,
            commentsDisabled = _commentsDisabled_15
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.User
    ) {
        // The JSON key is "_id" as is the Kotlin property; the written name must stay "_id"
        // to round-trip through fromJson.
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("discord")
        // Nested values are written with the same obj(false).nullable() chain used to read them,
        // giving a JSON null for an absent object.
        UserRefAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.discord)
        writer.name("faceit")
        PlayerInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.faceit)
        writer.name("tiktok")
        DisplayProfileAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.tiktok)
        writer.name("userGroup")
        SubscriptionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.userGroup)
        writer.name("rank")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.name("credits")
        ProviderInfoAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.credits)
        writer.name("discordSignUp")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.discordSignUp)
        writer.name("emailVerified")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("ftue")
        OnboardingAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.ftue)
        writer.name("scope")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.scope)
        writer.name("steam")
        SteamUserAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.steam)
        writer.name("commentsDisabled")
        // Written last, in the same position as in RESPONSE_NAMES, so the output key order matches
        // the read order.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
    }
}

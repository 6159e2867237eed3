/*
 * Converts ClipOfTheDayQuery.User, the largest model here, between JSON and Kotlin. fromJson reads
 * fourteen named fields in any order, parsing scalars inline and passing each nested object to its
 * own adapter, such as SubscriptionAdapter2 for userGroup. It calls the constructor once the
 * reader yields no known name. toJson writes every key in list order and delegates nested objects
 * to the same adapters, so both directions stay symmetric.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter7 : Adapter<ClipOfTheDayQuery.User> {
    /**
     * A name's position in this list is its branch number in fromJson, so _id is 0 and steam is
     * 13. Inserting a name shifts every later index, and the when must then be renumbered to
     * match.
     */
    val RESPONSE_NAMES = listOf("_id", "avatar", "discord", "faceit", "tiktok", "userGroup", "rank", "credits", "discordSignUp", "emailVerified", "createdDate", "ftue", "scope", "steam")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.User {
        var _id: String? = null
        var avatar: String? = null
        var discord: ClipOfTheDayQuery.Discord? = null
        var faceit: ClipOfTheDayQuery.Faceit? = null
        var tiktok: ClipOfTheDayQuery.Tiktok? = null
        var userGroup: ClipOfTheDayQuery.UserGroup? = null
        var rank: String? = null
        var credits: ClipOfTheDayQuery.Credits? = null
        var discordSignUp: Boolean? = null
        var emailVerified: Boolean? = null
        var createdDate: String? = null
        var ftue: ClipOfTheDayQuery.Ftue? = null
        var scope: List<String?>? = null
        var steam: ClipOfTheDayQuery.Steam? = null
        // Every variable starts null, so any key the server omits reaches the constructor as null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Nested objects go through obj(false) to read the inner JSON object and through
                // nullable so a JSON null leaves the field null.
                2 -> discord = UserSummaryAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> faceit = PlayerInfoAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> tiktok = ProfileSummaryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                5 -> userGroup = SubscriptionAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> credits = ProviderInfoAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                8 -> discordSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> emailVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> ftue = StepStateAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // scope is a nullable list whose items may also be null: ["a", null] becomes
                // listOf("a", null), and a JSON null gives a null list.
                12 -> scope = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                13 -> steam = SteamPlayerAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The arguments are positional, so their order must match the model's constructor.
        // Swapping two same-typed ones, such as rank and createdDate, would still compile but
        // would put the values in the wrong fields.
        return ClipOfTheDayQuery.User(_id, avatar, discord, faceit, tiktok, userGroup, rank, credits, discordSignUp, emailVerified, createdDate, ftue, scope, steam)
    }

    /**
     * Every key is written even when its value is null, so the output always contains all fourteen
     * names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.User) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("discord")
        UserSummaryAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.discord)
        writer.name("faceit")
        PlayerInfoAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.faceit)
        writer.name("tiktok")
        ProfileSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.tiktok)
        writer.name("userGroup")
        // SubscriptionAdapter2 writes userGroup's six keys in its own fixed order inside this
        // nested object.
        SubscriptionAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.userGroup)
        writer.name("rank")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.name("credits")
        ProviderInfoAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.credits)
        writer.name("discordSignUp")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.discordSignUp)
        writer.name("emailVerified")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("ftue")
        StepStateAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.ftue)
        writer.name("scope")
        // Each list item is written by NullableStringAdapter, so null items appear as JSON null
        // inside the array.
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.scope)
        writer.name("steam")
        SteamPlayerAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.steam)
    }
}

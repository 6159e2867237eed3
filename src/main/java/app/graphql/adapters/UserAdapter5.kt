/*
 * Converts PromotionsQuery's User, a record of fifteen nullable fields, between JSON and User.
 * fromJson keeps one local per field and fills each as selectName reports that key's position in
 * RESPONSE_NAMES. It builds User once no listed key remains, so keys may arrive in any order and
 * missing ones stay null. Scalars go through Apollo's scalar adapters, and the five nested objects
 * go through their own adapters wrapped in obj(false).nullable(). toJson writes the same fifteen
 * keys in list order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery.Credits
import com.eldetec.gg.allstar.PromotionsQuery.Discord
import com.eldetec.gg.allstar.PromotionsQuery.Faceit
import com.eldetec.gg.allstar.PromotionsQuery.Tiktok
import com.eldetec.gg.allstar.PromotionsQuery.User
import com.eldetec.gg.allstar.PromotionsQuery.UserGroup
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

object UserAdapter5 : Adapter<User> {
    /**
     * A name's position in this list is its branch number in fromJson: "_id" is 0 and
     * "commentsDisabled" is 14. Inserting a name anywhere but the end shifts every later index and
     * sends values into the wrong locals.
     */
    val RESPONSE_NAMES = listOf("_id", "admin", "avatar", "credits", "userGroup", "discord", "faceit", "tiktok", "scope", "rank", "discordSignUp", "emailVerified", "createdDate", "username", "commentsDisabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        // Named id locally but passed to the User constructor as _id.
        var id: String? = null
        var admin: Boolean? = null
        var avatar: String? = null
        var credits: Credits? = null
        var userGroup: UserGroup? = null
        var discord: Discord? = null
        var faceit: Faceit? = null
        var tiktok: Tiktok? = null
        var scope: List<String>? = null
        var rank: String? = null
        var discordSignUp: Boolean? = null
        var emailVerified: Boolean? = null
        var createdDate: String? = null
        var username: String? = null
        var commentsDisabled: Boolean? = null
        // Each pass reads one key and its value. A repeated key overwrites the earlier value, and
        // the loop ends only through the else branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> admin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) takes in the nested object's braces and hands its fields to
                // ProviderInfoAdapter without buffering. nullable() lets "credits": null become a
                // null Credits.
                3 -> credits = ProviderInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // userGroup, discord, faceit and tiktok follow the same pattern, each through the
                // adapter for its own PromotionsQuery type.
                4 -> userGroup = TypeAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                5 -> discord = UserIdentityAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> faceit = PlayerSummaryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                7 -> tiktok = AuthorAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // The list may be null but its items may not, so the result can be null, an empty
                // list, or a list such as ["a"].
                8 -> scope = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                9 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> discordSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> emailVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Index 14 is the last name. Any other result, including -1 at the end of the
                // object, reaches else and returns the User.
                14 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return User(
                    _id = id,
                    admin = admin,
                    avatar = avatar,
                    credits = credits,
                    userGroup = userGroup,
                    discord = discord,
                    faceit = faceit,
                    tiktok = tiktok,
                    scope = scope,
                    rank = rank,
                    discordSignUp = discordSignUp,
                    emailVerified = emailVerified,
                    createdDate = createdDate,
                    username = username,
                    commentsDisabled = commentsDisabled,
                )
            }
        }
    }

    /**
     * Writes all fifteen keys in RESPONSE_NAMES order, with each null property as JSON null, so
     * the output always has every key. No braces are written here, so the caller must open and
     * close the object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: User,
    ) {
        // The JSON key is "_id", as is the Kotlin property. The key must stay identical to
        // RESPONSE_NAMES entry 0.
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("admin")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.admin)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("credits")
        // Nested values use the same obj(false).nullable() wrappers as fromJson, so a null credits
        // is written as null and a non-null one as a nested object.
        ProviderInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.credits)
        writer.name("userGroup")
        TypeAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.userGroup)
        writer.name("discord")
        UserIdentityAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.discord)
        writer.name("faceit")
        PlayerSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.faceit)
        writer.name("tiktok")
        AuthorAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.tiktok)
        writer.name("scope")
        // A null scope is written as null and an empty list as []. Each item goes through
        // StringAdapter, which takes only non-null strings.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.scope)
        writer.name("rank")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.name("discordSignUp")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.discordSignUp)
        writer.name("emailVerified")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("commentsDisabled")
        // A new field needs a name in RESPONSE_NAMES, a local, a branch in fromJson, a constructor
        // argument and a write here.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
    }
}

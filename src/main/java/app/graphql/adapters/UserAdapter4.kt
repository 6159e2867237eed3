/*
 * Converts the promotions query's full user object to and from PromotionsQuery.User1. It covers
 * fifteen fields: scalars, five nested objects and a list of scope strings. fromJson keeps one
 * nullable local per key, fills whichever keys selectName matches, and builds the result once an
 * unmatched index ends the loop, so absent keys stay null. toJson writes all fifteen keys in
 * RESPONSE_NAMES order with the same adapters. Adding a field therefore means changing
 * RESPONSE_NAMES, a local, a when branch, the constructor call and toJson together.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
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

object UserAdapter4 : Adapter<PromotionsQuery.User1> {
    /**
     * Each key's position is its branch number in fromJson, from 0 for "_id" to 14 for
     * "commentsDisabled". Inserting a key shifts every branch after it.
     */
    val RESPONSE_NAMES = listOf(
        "_id",
        "admin",
        "avatar",
        "credits",
        "userGroup",
        "discord",
        "faceit",
        "tiktok",
        "scope",
        "rank",
        "discordSignUp",
        "emailVerified",
        "createdDate",
        "username",
        "commentsDisabled",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PromotionsQuery.User1 {
        // All locals start null and are set only when their key appears. A response holding just
        // username and rank gives a User1 with those two set and the other thirteen null.
        var id: String? = null
        var admin: Boolean? = null
        var avatar: String? = null
        var credits: PromotionsQuery.Credits1? = null
        var userGroup: PromotionsQuery.UserGroup1? = null
        var discord: PromotionsQuery.Discord1? = null
        var faceit: PromotionsQuery.Faceit1? = null
        var tiktok: PromotionsQuery.Tiktok1? = null
        var scope: List<String>? = null
        var rank: String? = null
        var discordSignUp: Boolean? = null
        var emailVerified: Boolean? = null
        var createdDate: String? = null
        var username: String? = null
        var commentsDisabled: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The JSON key "_id" is stored in the local id and later passed to the _id
                // property.
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> admin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Nested objects are read through obj, which wraps the field adapter with the
                // object's begin and end, and through nullable, so a JSON null becomes a null
                // property.
                3 -> credits =
                    ProviderLinkAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> userGroup =
                    TypeFieldAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                5 -> discord =
                    UserSummaryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> faceit =
                    PlayerDetailsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                7 -> tiktok =
                    PromoProfileAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // The list may be null but its items may not, so ["a"] and null are both kept
                // as read.
                8 -> scope = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                9 -> rank = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> discordSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> emailVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Constructor arguments map one to one onto the locals; only id is renamed, to _id.
        return PromotionsQuery.User1(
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

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PromotionsQuery.User1,
    ) {
        // Every key is written even when its value is null, so the output always has all fifteen
        // keys. The adapters here must match those in fromJson so that reading the output gives
        // back what was written.
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("admin")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.admin)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("credits")
        // Each nested call writes through the same obj and nullable wrappers that fromJson reads
        // with, and emits JSON null for a null property.
        ProviderLinkAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.credits)
        writer.name("userGroup")
        TypeFieldAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.userGroup)
        writer.name("discord")
        UserSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.discord)
        writer.name("faceit")
        PlayerDetailsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.faceit)
        writer.name("tiktok")
        PromoProfileAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.tiktok)
        writer.name("scope")
        // The scope list is written as an array of strings, or as null when the property is null.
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
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
    }
}

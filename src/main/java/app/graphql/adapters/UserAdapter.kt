/*
 * Builds a Profile from a JSON object with seven optional fields: four plain nullable strings and
 * three nested parts. Each nested part goes to its own adapter wrapped with obj(): the gamersClub
 * list to SteamLinkAdapter, profile to ChannelInfoAdapter and settings to UsernameChangeAdapter.
 * toJson mirrors fromJson field for field with the same wrapped adapters, so changing one path
 * without the other breaks round-tripping.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery.Profile
import com.eldetec.gg.allstar.MeQuery.Profile1
import com.eldetec.gg.allstar.MeQuery.Settings
import com.eldetec.gg.allstar.MeQuery.GamersClub
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter : Adapter<Profile> {
    /**
     * The order here is what the when in fromJson counts on, from "appVersion" at 0 to "username"
     * at 6; inserting a name shifts every branch after it.
     */
    val RESPONSE_NAMES = listOf(
        "appVersion",
        "createdDate",
        "gamersClub",
        "id",
        "profile",
        "settings",
        "username",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Profile {
        var appVersion: String? = null
        var createdDate: String? = null
        var gamersClub: List<GamersClub>? = null
        var id: String? = null
        var profile: Profile1? = null
        var settings: Settings? = null
        var username: String? = null
        // No field is required: keys that never appear stay null, so an empty object yields a
        // Profile with every field null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appVersion =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> createdDate =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // The list may be null but not its elements.
                2 -> gamersClub = SteamLinkAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)

                3 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // profile and settings are single nested objects rather than lists, and nullable()
                // lets a JSON null stand in for either.
                4 -> profile = ChannelInfoAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                5 -> settings = UsernameChangeAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                6 -> username =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Arguments are positional, so their order must follow Profile's constructor parameters.
        return Profile(
            appVersion,
            createdDate,
            gamersClub,
            id,
            profile,
            settings,
            username
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Profile
    ) {
        writer.name("appVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("gamersClub")
        // Written with the same obj().list().nullable() chain as it was read, so a null list is
        // written as JSON null.
        SteamLinkAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.gamersClub)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("profile")
        ChannelInfoAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.profile)
        writer.name("settings")
        UsernameChangeAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.settings)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
    }
}

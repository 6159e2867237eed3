/*
 * Converts the socials object of a user profile response into GetUserProfileQuery.Socials and
 * back, treating each of six platform entries as an optional string. Reading loops over names
 * until selectName reports none it knows, storing each value into the matching local. Writing
 * emits every field name even when its value is null, so a round trip always produces all six
 * keys.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object SocialLinksAdapter2 : Adapter<GetUserProfileQuery.Socials> {
    /**
     * The list order fixes the indices 0 to 5 matched in fromJson. For example, twitch is index 3,
     * so moving it would require moving its branch too.
     */
    val RESPONSE_NAMES = listOf("instagram", "steam", "tiktok", "twitch", "twitter", "youtube")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.Socials {
        var instagram: String? = null
        var steam: String? = null
        var tiktok: String? = null
        var twitch: String? = null
        var twitter: String? = null
        var youtube: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> instagram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> steam = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> tiktok = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> twitch = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> twitter = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> youtube = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are passed by position, so their order must match the Socials constructor's
        // parameter order, not the order in which fields arrived in the JSON.
        return GetUserProfileQuery.Socials(instagram, steam, tiktok, twitch, twitter, youtube)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserProfileQuery.Socials) {
        writer.name("instagram")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.instagram)
        writer.name("steam")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.steam)
        writer.name("tiktok")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tiktok)
        writer.name("twitch")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.twitch)
        writer.name("twitter")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.twitter)
        writer.name("youtube")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.youtube)
    }
}

/*
 * Converts MeQuery.Socials between JSON and Kotlin, where each of six social profile fields is an
 * optional string. Reading matches keys by their position in fieldNames and leaves any key that is
 * not present as null. Writing emits all six keys in the same fixed order, null values included.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SocialLinksAdapter : Adapter<MeQuery.Socials> {
    /**
     * Positions 0 to 5 here are the branch numbers in fromJson and also the argument order of the
     * MeQuery.Socials constructor. Reordering this list without updating both would put values
     * into the wrong fields.
     */
    val fieldNames = listOf("instagram", "steam", "tiktok", "twitch", "twitter", "youtube")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Socials {
        var instagram: String? = null
        var steam: String? = null
        var tiktok: String? = null
        var twitch: String? = null
        var twitter: String? = null
        var youtube: String? = null
        // Keys can appear in any order; for example, {"twitch":"a","steam":"b"} yields steam "b",
        // twitch "a" and four nulls. A key given twice keeps its last value. The loop ends when
        // selectName returns a value outside 0 to 5.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> instagram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> steam = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> tiktok = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> twitch = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> twitter = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> youtube = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MeQuery.Socials(instagram, steam, tiktok, twitch, twitter, youtube)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeQuery.Socials
    ) {
        // The output always has six keys, so {"steam":"b"} is written back as steam "b" plus five
        // explicit nulls.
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

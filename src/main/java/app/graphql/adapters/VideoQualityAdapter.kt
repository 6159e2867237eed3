/*
 * Converts one mobile rendition of the clip of the day between JSON and ClipOfTheDayQuery.Mobile,
 * which holds five optional strings and an optional cf object handled by StreamUrlsAdapter. toJson
 * writes the keys in RESPONSE_NAMES order. fromJson accepts them in any order and matches each key
 * by its index in that list. Every field is nullable, so no key is required, and a missing key
 * leaves its field null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VideoQualityAdapter : Adapter<ClipOfTheDayQuery.Mobile> {

    /**
     * Each index here is a branch number in fromJson. "cf" is 3, so the nested StreamUrlsAdapter
     * runs only for that key.
     */
    val RESPONSE_NAMES = listOf("clipLink", "aspectRatio", "resolution", "cf", "clipImageThumb", "status")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Mobile) {
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        writer.name("aspectRatio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
        writer.name("resolution")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolution)
        writer.name("cf")
        // Like the scalars, cf is written as JSON null when absent. Otherwise obj(false) opens and
        // closes the JSON object around StreamUrlsAdapter's output.
        StreamUrlsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cf)
        writer.name("clipImageThumb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Mobile {
        var clipLink: String? = null
        var aspectRatio: String? = null
        var resolution: String? = null
        var cf: ClipOfTheDayQuery.Cf? = null
        var clipImageThumb: String? = null
        var status: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> aspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> resolution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> cf = StreamUrlsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The constructor takes these values positionally, and clipLink, aspectRatio and
        // resolution are all String?. Reordering the arguments would still compile but would
        // silently move values between those fields.
        return ClipOfTheDayQuery.Mobile(clipLink, aspectRatio, resolution, cf, clipImageThumb, status)
    }
}

/*
 * Converts ClipOfTheDayQuery.Cf, four nullable strings named hls, dash, thumbnail and downloadUrl,
 * to and from JSON. fromJson gathers the matched values and returns Cf when the object has no more
 * names. toJson writes all four keys in list order, with null for absent values. The object's
 * braces belong to the caller.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StreamUrlsAdapter : Adapter<ClipOfTheDayQuery.Cf> {
    /**
     * The when branch numbers are positions in this list: 0 is hls and 3 is downloadUrl.
     */
    val RESPONSE_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Cf {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null

        // Missing keys keep their starting null value. A repeated key keeps the last value read,
        // since each match simply reassigns the variable.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ClipOfTheDayQuery.Cf(
                    hls = hls,
                    dash = dash,
                    thumbnail = thumbnail,
                    downloadUrl = downloadUrl
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Cf) {
        writer.name("hls")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hls)
        writer.name("dash")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dash)
        writer.name("thumbnail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("downloadUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
    }
}

/*
 * Converts GetClipQuery.Cf, four optional strings keyed hls, dash, thumbnail and downloadUrl,
 * between JSON and Kotlin. fromJson matches keys through selectName and builds Cf once no fields
 * remain. toJson writes the four keys in the order of RESPONSE_NAMES. The enclosing object braces
 * are handled by the caller.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoSourcesAdapter : Adapter<GetClipQuery.Cf> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClipQuery.Cf {
        // All four start null. A key absent from the JSON leaves its field null, and a duplicate
        // key keeps the last value read.
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClipQuery.Cf(
            hls,
            dash,
            thumbnail,
            downloadUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClipQuery.Cf
    ) {
        // Within with(writer), this is the writer, so name() and the toJson calls go to the same
        // stream.
        with(writer) {
            name("hls")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.hls)
            name("dash")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.dash)
            name("thumbnail")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.thumbnail)
            name("downloadUrl")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.downloadUrl)
        }
    }

    /**
     * List positions are the branch numbers in fromJson, from "hls" at 0 to "downloadUrl" at 3.
     */
    val RESPONSE_NAMES = listOf(
        "hls", "dash",
        "thumbnail", "downloadUrl"
    )
}

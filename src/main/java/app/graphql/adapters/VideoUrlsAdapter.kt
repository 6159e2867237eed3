/*
 * Converts GetClipQuery.Cf1, a set of four optional video strings (hls, dash, thumbnail and
 * downloadUrl), between JSON and Kotlin. fromJson accepts the keys in any order and leaves any
 * missing one null. toJson writes all four in a fixed order, writing JSON null for any empty
 * property. Values are kept as plain strings, with no checks on their form.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object VideoUrlsAdapter : Adapter<GetClipQuery.Cf1> {
    /**
     * Branch numbers in fromJson follow this order, from index 0 for hls to index 3 for
     * downloadUrl, so reordering the list without also reordering the when branches would swap the
     * values.
     */
    val RESPONSE_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Cf1 {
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

        return GetClipQuery.Cf1(hls, dash, thumbnail, downloadUrl)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Cf1) {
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

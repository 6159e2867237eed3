/*
 * Converts ClipsQuery.Cf, four nullable strings, between JSON and Kotlin. fromJson assigns each
 * recognised key by its index in FIELD_NAMES until no known key remains, and toJson writes the
 * same four keys in list order, nulls included.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipUrlsAdapter2 : Adapter<ClipsQuery.Cf> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Cf {
        
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null

        // For {"hls": "a", "thumbnail": null}, selectName gives 0 and then 2, and the loop then
        // ends. dash and downloadUrl stay null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // All four parameters have the type String?, so the compiler does not check the argument
        // order against the constructor.
        return ClipsQuery.Cf(
            hls, dash, thumbnail, downloadUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Cf) {
        
        val stringAdapter = NullableStringAdapter
        
        writer.name("hls")
        stringAdapter.toJson(writer, customScalarAdapters, value.hls)
        
        writer.name("dash")
        stringAdapter.toJson(writer, customScalarAdapters, value.dash)
        
        writer.name("thumbnail")
        stringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        
        writer.name("downloadUrl")
        stringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
        
    }

    /**
     * The when branches in fromJson are keyed to these positions.
     */
    val FIELD_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl")
}

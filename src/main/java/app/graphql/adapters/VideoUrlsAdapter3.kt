/*
 * Reads and writes the four URL strings of ClipsQuery.CfAlt1 with the nullable string adapter, so
 * every field is optional in both directions.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps ClipsQuery.CfAlt1, a set of optional video and thumbnail URLs.
 */
object VideoUrlsAdapter3 : Adapter<ClipsQuery.CfAlt1> {
    /**
     * Branches 0 to 3 in fromJson depend on this order: hls, dash, thumbnail, downloadUrl.
     */
    val RESPONSE_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.CfAlt1 {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null

        // Each recognized field overwrites its local variable, so if a name appears twice the
        // later value wins. A field absent from the JSON keeps its initial null, and the loop ends
        // when selectName reports no further field.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClipsQuery.CfAlt1(
            hls = hls,
            dash = dash,
            thumbnail = thumbnail,
            downloadUrl = downloadUrl
        )
    }

    /**
     * All four names are written even when their values are null, so an object with only hls set
     * still writes dash, thumbnail and downloadUrl as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.CfAlt1) {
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

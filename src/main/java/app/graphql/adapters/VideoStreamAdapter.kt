package app.graphql.adapters

import C3.d_2
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter

/**
 * Handles the stream fields of one promotion video. Every field is optional, so any missing key
 * simply stays null.
 */
object VideoStreamAdapter : Adapter<PromotionsQuery.Cf2> {
    /**
     * Indices in fromJson follow this order, so reordering names means renumbering the when
     * branches.
     */
    val FIELD_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl", "readyToStream")

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Cf2) {
        writer.r2("hls")
        // The d adapter writes nullable strings, so a null URL is written as JSON null, not
        // omitted.
        Adapters.d.toJson(writer, customScalarAdapters, value.hls)
        writer.r2("dash")
        Adapters.d.toJson(writer, customScalarAdapters, value.dash)
        writer.r2("thumbnail")
        Adapters.d.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.r2("downloadUrl")
        Adapters.d.toJson(writer, customScalarAdapters, value.downloadUrl)
        writer.r2("readyToStream")
        Adapters.g.toJson(writer, customScalarAdapters, value.readyToStream)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Cf2 {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null
        var readyToStream: Boolean? = null

        // Stops at the first name not in the list, so field order in the response does not matter,
        // and a repeated key keeps its last value.
        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> hls = Adapters.d.fromJson(reader, customScalarAdapters)
                1 -> dash = Adapters.d.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = Adapters.d.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = Adapters.d.fromJson(reader, customScalarAdapters)
                4 -> readyToStream = Adapters.g.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required here, so an empty object yields a Cf2 of all nulls.
        return PromotionsQuery.Cf2(hls, dash, thumbnail, downloadUrl, readyToStream)
    }
}

package app.graphql.adapters

import C3.d_2
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Uses the same field set as VideoStreamAdapter but builds a Cf. The two must be changed together
 * if the schema grows.
 */
object VideoStreamDetailsAdapter : Adapter<PromotionsQuery.Cf> {
    /**
     * Indices 0 to 4 in fromJson depend on this exact order.
     */
    val FIELD_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl", "readyToStream")

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Cf) {
        writer.r2("hls")
        Adapters.d.toJson(writer, customScalarAdapters, value.hls)
        writer.r2("dash")
        Adapters.d.toJson(writer, customScalarAdapters, value.dash)
        writer.r2("thumbnail")
        Adapters.d.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.r2("downloadUrl")
        Adapters.d.toJson(writer, customScalarAdapters, value.downloadUrl)
        writer.r2("readyToStream")
        // readyToStream is nullable, so null means unknown, which is distinct from false.
        Adapters.g.toJson(writer, customScalarAdapters, value.readyToStream)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Cf {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null
        var readyToStream: Boolean? = null

        // Unknown keys end the loop, and later keys for the same name overwrite earlier ones.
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
        // No null checks are made, so all five fields may come back null.
        return PromotionsQuery.Cf(hls, dash, thumbnail, downloadUrl, readyToStream)
    }
}

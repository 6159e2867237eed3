/*
 * Maps PromotionsQuery's Cf2 object to and from JSON as five nullable members: four strings (hls,
 * dash, thumbnail, downloadUrl) and a readyToStream flag. toJson emits all five keys in list
 * order, writing JSON null for absent values, while fromJson accepts any order, skips unknown keys
 * and leaves missing ones null. Neither method opens or closes the object, so the caller must
 * already be inside it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter

object VideoStreamAdapter : Adapter<PromotionsQuery.Cf2> {
    /**
     * Each index returned by selectName picks a when branch, so reordering this list means
     * reordering the branches in fromJson too.
     */
    val FIELD_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl", "readyToStream")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Cf2) {
        writer.name("hls")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hls)
        writer.name("dash")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dash)
        writer.name("thumbnail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("downloadUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
        writer.name("readyToStream")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.readyToStream)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Cf2 {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null
        var readyToStream: Boolean? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> readyToStream = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so an empty object {} yields a Cf2 with all five values null.
        return PromotionsQuery.Cf2(hls, dash, thumbnail, downloadUrl, readyToStream)
    }
}

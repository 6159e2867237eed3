/*
 * Maps PromotionsQuery's Cf to and from JSON with the same five keys and handling as
 * VideoStreamAdapter: nullable hls, dash, thumbnail and downloadUrl strings plus a nullable
 * readyToStream flag. Writing always emits every key in the listed order, with JSON null for
 * absent values; reading takes keys in any order and ignores ones it does not know. Both work
 * inside an object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object VideoStreamDetailsAdapter : Adapter<PromotionsQuery.Cf> {
    /**
     * selectName returns the position in this list, which fromJson's when branches depend on: 0 is
     * hls through 4 is readyToStream.
     */
    val FIELD_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl", "readyToStream")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Cf) {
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

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Cf {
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
        // Nothing is checked with !!, so partial input such as {"hls":"a"} still builds a Cf, with
        // the other four values null.
        return PromotionsQuery.Cf(hls, dash, thumbnail, downloadUrl, readyToStream)
    }
}

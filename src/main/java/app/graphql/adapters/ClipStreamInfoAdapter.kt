/*
 * Maps the five fields of ToggleCommentsMutation.Cf to and from JSON: four strings (hls, dash,
 * thumbnail, downloadUrl) and the readyToStream flag. fromJson collects whatever fields appear
 * into local nullable variables and builds Cf once the reader has no more names. toJson emits all
 * five names and writes null for unset values. Both methods work on the body of an object whose
 * braces are handled by the caller.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipStreamInfoAdapter : Adapter<ToggleCommentsMutation.Cf> {
    /**
     * Order matters here: each name's position is the number matched in fromJson's when. For
     * example, "readyToStream" at index 4 is read with NullableBooleanAdapter.
     */
    val RESPONSE_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl", "readyToStream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.Cf {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null
        var readyToStream: Boolean? = null

        // Every field is optional. If the JSON holds only an hls key, the loop assigns hls, then
        // selectName reports no match and Cf is built with the other four fields null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> readyToStream = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return ToggleCommentsMutation.Cf(
                    hls = hls,
                    dash = dash,
                    thumbnail = thumbnail,
                    downloadUrl = downloadUrl,
                    readyToStream = readyToStream
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.Cf) {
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
}

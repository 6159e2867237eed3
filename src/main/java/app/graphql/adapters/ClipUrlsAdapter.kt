/*
 * Reads and writes ToggleCommentsMutation.Cf1, which has the same four string fields as Cf but no
 * readyToStream. fromJson loops over the object's names, stores each recognized value and returns
 * Cf1 when no names remain. toJson writes the four fields in list order, including nulls. The
 * surrounding braces are written and consumed by the caller.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipUrlsAdapter : Adapter<ToggleCommentsMutation.Cf1> {
    /**
     * Indices 0 to 3 in fromJson refer to this order, so adding or reordering a name requires
     * matching when branches.
     */
    val RESPONSE_NAMES = listOf("hls", "dash", "thumbnail", "downloadUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.Cf1 {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null

        // A missing key leaves its variable null, so an empty object produces a Cf1 with all four
        // values null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ToggleCommentsMutation.Cf1(
                    hls = hls,
                    dash = dash,
                    thumbnail = thumbnail,
                    downloadUrl = downloadUrl
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.Cf1) {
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

/*
 * Serializes ClipOfTheDayQuery.Cf1, which has dash, downloadUrl, hls and thumbnail strings plus a
 * readyToStream Boolean. fromJson fills nullable locals as names match and returns Cf1 when the
 * reader runs out of names. toJson writes every field in list order, null included. The caller
 * handles the object's braces.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaybackInfoAdapter : Adapter<ClipOfTheDayQuery.Cf1> {
    /**
     * These names are in alphabetical order, unlike StreamUrlsAdapter, so index 0 means dash and
     * index 3 means readyToStream. The when branches below follow this list, not the lists in the
     * other adapters.
     */
    val RESPONSE_NAMES = listOf("dash", "downloadUrl", "hls", "readyToStream", "thumbnail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Cf1 {
        var dash: String? = null
        var downloadUrl: String? = null
        var hls: String? = null
        var readyToStream: Boolean? = null
        var thumbnail: String? = null

        // Keys may arrive in any order. For an object with thumbnail then dash, selectName yields
        // 4, then 0, then no match, giving a Cf1 with thumbnail and dash set and the rest null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> readyToStream = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ClipOfTheDayQuery.Cf1(
                    dash = dash,
                    downloadUrl = downloadUrl,
                    hls = hls,
                    readyToStream = readyToStream,
                    thumbnail = thumbnail
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Cf1) {
        writer.name("dash")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dash)
        writer.name("downloadUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
        writer.name("hls")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hls)
        writer.name("readyToStream")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.readyToStream)
        writer.name("thumbnail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
    }
}

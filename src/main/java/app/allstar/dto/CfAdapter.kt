/*
 * Converts the nested Cf record between Apollo JSON streams and MobileFragment.Cf. It reads the
 * fields in whatever order they arrive and writes them in one fixed order. It handles only the
 * name/value pairs, so MobileFragmentAdapter wraps it with obj() to supply the surrounding braces.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object CfAdapter : Adapter<MobileFragment.Cf> {
    /**
     * Positions in this list are the indices selectName returns, so reordering it means
     * renumbering the when branches in fromJson.
     */
    private val keys = listOf("hls", "dash", "readyToStream", "thumbnail", "downloadUrl")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MobileFragment.Cf {
        // Every field starts null and stays null if its key never appears, so a missing key and an
        // explicit JSON null give the same result.
        var _hls: String? = null
        var _dash: String? = null
        var _readyToStream: Boolean? = null
        var _thumbnail: String? = null
        var _downloadUrl: String? = null

        while (true) {
            // A repeated key overwrites the earlier value, e.g. "hls":"a" then "hls":"b" leaves
            // "b"; any index outside 0 to 4 ends the loop.
            when (reader.selectName(keys)) {
                0 -> _hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _readyToStream = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> _thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MobileFragment.Cf(
            hls = _hls,
            dash = _dash,
            readyToStream = _readyToStream,
            thumbnail = _thumbnail,
            downloadUrl = _downloadUrl,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileFragment.Cf) {
        writer.name("hls")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hls)
        writer.name("dash")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dash)
        writer.name("readyToStream")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.readyToStream)
        writer.name("thumbnail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("downloadUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)

    }
 }

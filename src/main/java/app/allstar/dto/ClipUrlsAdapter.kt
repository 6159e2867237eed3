/*
 * Converts the cf object, four optional strings named hls, dash, thumbnail and downloadUrl, to and
 * from ClipFragment.Cf.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipUrlsAdapter : Adapter<ClipFragment.Cf> {
    /**
     * Each name's position is its branch index in fromJson, so reordering this list without
     * reordering the when branches would store each value in the wrong local.
     */
    val RESPONSE_NAMES = listOf(
            "hls",
            "dash",
            "thumbnail",
            "downloadUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Cf {
        var hls: String? = null
        var dash: String? = null
        var thumbnail: String? = null
        var downloadUrl: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Positional arguments follow the order of RESPONSE_NAMES. All four are String?, so a
        // wrong order would still compile and silently swap values, for example hls with dash.
        return ClipFragment.Cf(hls, dash, thumbnail, downloadUrl)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.Cf
    ) {
        // All four keys are written in list order, with null values as JSON null.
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

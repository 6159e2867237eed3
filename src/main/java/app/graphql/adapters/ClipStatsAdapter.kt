/*
 * Converts the stats object of GetExtraUserInfoQuery, with totalClips and totalViews, between JSON
 * and GetExtraUserInfoQuery.Stats. fromJson reads the fields in whatever order they arrive, and
 * toJson writes them back in a fixed order. Neither method opens or closes the JSON object, so the
 * caller must handle the braces.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetExtraUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipStatsAdapter : Adapter<GetExtraUserInfoQuery.Stats> {
    /**
     * The position of each name is what selectName returns, so the when branches 0 and 1 below
     * depend on this order.
     */
    val RESPONSE_NAMES = listOf("totalClips", "totalViews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetExtraUserInfoQuery.Stats {
        var totalClips: String? = null
        var totalViews: String? = null

        // Loops until selectName finds no further matching name, then builds Stats. A field absent
        // from the JSON stays null, and a repeated key keeps the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> totalClips = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> totalViews = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return GetExtraUserInfoQuery.Stats(
                    totalClips = totalClips,
                    totalViews = totalViews
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetExtraUserInfoQuery.Stats) {
        writer.name("totalClips")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalClips)
        writer.name("totalViews")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalViews)
    }
}

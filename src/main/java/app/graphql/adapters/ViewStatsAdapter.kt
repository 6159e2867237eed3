/*
 * Reads and writes MeQuery.Stats, an object with optional totalViews and totalClips values, both
 * handled as nullable strings.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ViewStatsAdapter : Adapter<MeQuery.Stats> {
    val fieldNames = listOf("totalViews", "totalClips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Stats {
        // Both counters are typed as String, so no numeric parsing or range checks happen here;
        // the values pass through as text.
        var totalViews: String? = null
        var totalClips: String? = null
        // A missing key leaves its value null; for example, {"totalClips":"5"} gives Stats(null,
        // "5").
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> totalViews = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> totalClips = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MeQuery.Stats(totalViews, totalClips)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeQuery.Stats
    ) {
        // Both keys are always written, with null for absent values.
        writer.name("totalViews")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalViews)
        writer.name("totalClips")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalClips)
    }
}

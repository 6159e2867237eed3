/*
 * Reads and writes the stats object of a user profile, which holds totalViews and totalClips. Both
 * are carried as nullable strings rather than numbers, so no numeric parsing or formatting happens
 * here.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object StatsAdapter : Adapter<GetUserProfileQuery.Stats> {
    val RESPONSE_NAMES = listOf("totalViews", "totalClips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.Stats {
        var totalViews: String? = null
        var totalClips: String? = null

        // The fields may come in either order. A missing key leaves its value null, and if a key
        // repeats, the last value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> totalViews = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> totalClips = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetUserProfileQuery.Stats(totalViews, totalClips)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserProfileQuery.Stats) {
        // Both keys are always written, with null values emitted as JSON null.
        writer.name("totalViews")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalViews)
        writer.name("totalClips")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalClips)
    }
}

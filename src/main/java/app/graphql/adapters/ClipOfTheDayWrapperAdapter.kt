/*
 * Converts the top-level data of ClipOfTheDayQuery between JSON and its Data class, which holds a
 * single optional clipOfTheDay object. Reading scans the response's field names and hands the
 * matching value to ClipDetailsAdapter. Writing emits that same single field back through the same
 * adapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipOfTheDayWrapperAdapter : Adapter<ClipOfTheDayQuery.Data> {
    /**
     * selectName returns 0 for the clipOfTheDay key because of its position here, so the when
     * branch below must keep the same order.
     */
    val RESPONSE_NAMES = listOf("clipOfTheDay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Data {
        var clipOfTheDay: ClipOfTheDayQuery.ClipOfTheDay? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> clipOfTheDay = ClipDetailsAdapter.obj(false)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ClipOfTheDayQuery.Data(
            clipOfTheDay
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Data) {
        writer.name("clipOfTheDay")
        ClipDetailsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.clipOfTheDay)
    }
}

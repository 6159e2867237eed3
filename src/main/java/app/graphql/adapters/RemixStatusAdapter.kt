/*
 * Converts TransitTimeCheckQuery.Remix, which holds a single nullable isRemixed flag, between JSON
 * and Kotlin.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.TransitTimeCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemixStatusAdapter : Adapter<TransitTimeCheckQuery.Remix> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransitTimeCheckQuery.Remix {
        
        var isRemixed: Boolean? = null

        // The loop keeps reading until selectName returns something other than 0. An empty object
        // therefore yields a Remix whose isRemixed is null, and a repeated key keeps the last
        // value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> isRemixed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return TransitTimeCheckQuery.Remix(
            isRemixed
        )
    }

    /**
     * isRemixed is written even when null, so the key is always present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransitTimeCheckQuery.Remix) {
        
        val booleanAdapter = NullableBooleanAdapter
        
        writer.name("isRemixed")
        booleanAdapter.toJson(writer, customScalarAdapters, value.isRemixed)
        
    }

    val FIELD_NAMES = listOf("isRemixed")
}

/*
 * Converts TransitTimeCheckQuery.TransitTimeCheck between JSON and Kotlin. It holds two booleans,
 * an int, a string and a nested clip object handled by ClipAdapter5. fromJson matches keys against
 * FIELD_NAMES in whatever order they arrive and builds the value when no known key remains. toJson
 * writes all five keys in a fixed order, nulls included.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.TransitTimeCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipProcessingAdapter : Adapter<TransitTimeCheckQuery.TransitTimeCheck> {
    /**
     * Absent keys leave their locals null, so a response with only processed set still yields a
     * value, with the other four fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransitTimeCheckQuery.TransitTimeCheck {
        
        var processed: Boolean? = null
        var approxTimeToComplete: Int? = null
        var localKey: String? = null
        var clip: TransitTimeCheckQuery.Clip? = null
        var isMobile: Boolean? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> processed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> approxTimeToComplete = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> localKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() checks for a JSON null before the nested adapter runs, and obj(false)
                // consumes the clip object's braces around the field loop of ClipAdapter5.
                3 -> clip = ClipAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> isMobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Arguments are positional. processed and isMobile are both Boolean?, so swapping them
        // would compile and put the data in the wrong place.
        return TransitTimeCheckQuery.TransitTimeCheck(
            processed, approxTimeToComplete, localKey, clip, isMobile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransitTimeCheckQuery.TransitTimeCheck) {
        
        val booleanAdapter = NullableBooleanAdapter
        val intAdapter = NullableIntAdapter
        val stringAdapter = NullableStringAdapter
        
        writer.name("processed")
        booleanAdapter.toJson(writer, customScalarAdapters, value.processed)
        
        writer.name("approxTimeToComplete")
        intAdapter.toJson(writer, customScalarAdapters, value.approxTimeToComplete)
        
        writer.name("localKey")
        stringAdapter.toJson(writer, customScalarAdapters, value.localKey)
        
        writer.name("clip")
        ClipAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.clip)
        
        writer.name("isMobile")
        booleanAdapter.toJson(writer, customScalarAdapters, value.isMobile)
        
    }

    /**
     * Index 3 must stay clip to match the branch that calls ClipAdapter5.
     */
    val FIELD_NAMES = listOf("processed", "approxTimeToComplete", "localKey", "clip", "isMobile")
}

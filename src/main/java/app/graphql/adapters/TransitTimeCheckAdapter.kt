/*
 * Decodes and encodes the top-level data of TransitTimeCheckQuery. Its single field is handed to
 * ClipProcessingAdapter element by element through the obj, list and nullable wrappers.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.TransitTimeCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps the transitTimeCheck result, a nullable list of non-null entries.
 */
object TransitTimeCheckAdapter : Adapter<TransitTimeCheckQuery.Data> {
    val RESPONSE_NAMES = listOf("transitTimeCheck")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransitTimeCheckQuery.Data {
        // Stays null when the response omits the field or sends JSON null, and Data is then built
        // with that null instead of failing.
        var transitTimeCheck: List<TransitTimeCheckQuery.TransitTimeCheck>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The outer nullable allows the whole list to be null; elements may not be.
                0 -> transitTimeCheck = ClipProcessingAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TransitTimeCheckQuery.Data(transitTimeCheck = transitTimeCheck)
    }

    /**
     * Writes only the field name and its value, leaving the enclosing braces to the caller. The
     * wrapper chain matches the one in fromJson, so a null list is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransitTimeCheckQuery.Data) {
        writer.name("transitTimeCheck")
        ClipProcessingAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.transitTimeCheck)
    }
}

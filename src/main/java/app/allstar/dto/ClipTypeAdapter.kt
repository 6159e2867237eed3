/*
 * Converts a facet object holding an optional list of type strings to and from ClipFragment.Facet.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ClipTypeAdapter : Adapter<ClipFragment.Facet>{
    val RESPONSE_NAMES = listOf(
        "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Facet {
        var type: List<String>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reading goes through StringAdapter.list().nullable(), while writing below uses
                // NullableStringAdapter.list().nullable(), so any change to one side must keep the two in step.
                0 -> type = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // type stays null when the key is absent or its value is JSON null. An empty array gives
        // an empty list instead.
        return ClipFragment.Facet(type)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.Facet
    ) {
        writer.name("type")
        // StringAdapter writes each element as a non-null string, so here too the list may be null
        // but its elements may not.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.type)
    }

}

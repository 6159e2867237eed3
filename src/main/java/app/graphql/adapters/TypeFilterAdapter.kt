/*
 * Converts ToggleCommentsMutation.Facet, which holds one optional list of strings under the key
 * type, to and from JSON. Both directions use the same StringAdapter.list().nullable() chain, so
 * an array such as ["a","b"] reads as listOf("a","b") and writes back the same way, while a JSON
 * null stays null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object TypeFilterAdapter : Adapter<ToggleCommentsMutation.Facet> {
    val RESPONSE_NAMES = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.Facet {
        var type: List<String>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or missing "type" gives a null list; elements themselves may not be null.
                0 -> type = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ToggleCommentsMutation.Facet(
            type
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.Facet) {
        writer.name("type")
        // When value.type is null, nullable writes a JSON null for the key rather than an empty
        // array.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.type)
    }
}

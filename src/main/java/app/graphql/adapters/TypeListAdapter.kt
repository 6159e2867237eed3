/*
 * Reads and writes PromotionsQuery.Facet, whose only field, type, is an optional list of strings.
 * If the type key is absent, the loop ends with type still null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object TypeListAdapter : Adapter<PromotionsQuery.Facet> {
    val RESPONSE_NAMES = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Facet {
        var type: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null but not its elements, matching the List<String>? type.
                0 -> type = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromotionsQuery.Facet(type)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Facet) {
        writer.name("type")
        // Writing uses the same list().nullable() chain as reading, so a null type is written as
        // JSON null, and reading that output back yields the same Facet.
        StringAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.type)
    }
}

/*
 * Reads and writes PromotionsQuery.UserGroup, whose only member "type" is a nullable string; it
 * has the same shape as the other single-string adapters, with the object braces handled by
 * whatever wraps it.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeAdapter2 : Adapter<PromotionsQuery.UserGroup> {
    val RESPONSE_NAMES = listOf("type")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.UserGroup {
        var _type_1: String? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter returns null for a JSON null instead of throwing.
                0 -> _type_1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PromotionsQuery.UserGroup(
            type = _type_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.UserGroup
    ) {
        writer.name("type")
        // Writes JSON null when type is null, so the key is present in every output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}

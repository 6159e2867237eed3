/*
 * Converts PromotionsQuery.Clip1 between JSON and the model using the keys "id" and "shareId".
 * Both are read as nullable strings in whatever order they arrive and written back in list order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdShareValueAdapter : Adapter<PromotionsQuery.Clip1> {
    /**
     * Index 0 feeds id and index 1 feeds shareId; the key is "id", not the "_id" that
     * IdShareInputAdapter uses for Clip2.
     */
    val RESPONSE_NAMES = listOf("id", "shareId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Clip1 {
        var id: String? = null
        var shareId: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PromotionsQuery.Clip1(id, shareId)
    }

    /**
     * Both keys are always emitted, with JSON null for a null value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Clip1) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("shareId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareId)
    }
}

/*
 * Converts a PromotionsQuery.ClipProperty, five nullable strings, between JSON and Kotlin;
 * ClipAdapter6 uses it for each entry of its clipProperties list. fromJson maps keys to locals by
 * their FIELD_NAMES index, and toJson writes all five keys in that same order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipPropertyAdapter : Adapter<PromotionsQuery.ClipProperty> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.ClipProperty {
        
        var _id: String? = null
        var displayType: String? = null
        var key: String? = null
        var category: String? = null
        var value: String? = null

        // A missing key leaves its local null and a repeated key keeps the later value. The loop
        // stops at the first result that is not an index from 0 to 4.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // All five arguments are String?, so the compiler cannot catch an order that differs from
        // the constructor. Swapping key and value, for example, would go unnoticed.
        return PromotionsQuery.ClipProperty(
            _id, displayType, key, category, value
        )
    }

    /**
     * Nulls are written explicitly, so every output object has all five keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.ClipProperty) {
        
        val stringAdapter = NullableStringAdapter
        
        writer.name("_id")
        stringAdapter.toJson(writer, customScalarAdapters, value._id)
        
        writer.name("displayType")
        stringAdapter.toJson(writer, customScalarAdapters, value.displayType)
        
        writer.name("key")
        stringAdapter.toJson(writer, customScalarAdapters, value.key)
        
        writer.name("category")
        stringAdapter.toJson(writer, customScalarAdapters, value.category)
        
        writer.name("value")
        stringAdapter.toJson(writer, customScalarAdapters, value.value)
        
    }

    val FIELD_NAMES = listOf("_id", "displayType", "key", "category", "value")
}

/*
 * Converts a GetClipQuery.ClipProperty to and from JSON; it holds five optional strings keyed
 * value, category, key, displayType and _id. fromJson reads keys through validate, which maps each
 * name to its RESPONSE_NAMES index, and fills locals until the object has no more fields. toJson
 * writes the five pairs back in that same order. Opening and closing the object braces is the
 * caller's job.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MetaTagAdapter : Adapter<GetClipQuery.ClipProperty> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.ClipProperty {
        // Each local starts null and stays null if its key is missing from the JSON object. A
        // duplicate key keeps the last value read.
        var value: String? = null
        var category: String? = null
        var key: String? = null
        var displayType: String? = null
        var id: String? = null
        while (true) {
            // Indices follow RESPONSE_NAMES, e.g. 4 is "_id", which is stored in the _id property.
            when (validate(reader)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> displayType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Values are passed by position, so the fifth argument, read from the "_id" key, lands in
        // the fifth constructor parameter.
        return GetClipQuery.ClipProperty(
            value,
            category,
            key,
            displayType,
            id
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.ClipProperty) {
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("key")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("displayType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayType)
        // The JSON key is "_id" as is the Kotlin property; this name must match
        // RESPONSE_NAMES for a round trip to work.
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
    }

    private fun validate(reader: JsonReader): Int {
        return reader.selectName(RESPONSE_NAMES)
    }

    /**
     * The index of each name is its branch number in fromJson: "value" is 0 and "_id" is 4.
     */
    val RESPONSE_NAMES: List<String> = listOf("value", "category", "key", "displayType", "_id")
}

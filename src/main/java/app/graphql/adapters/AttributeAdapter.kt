/*
 * Converts one JSON object into a ClipProperty of five nullable strings and writes one back out.
 * fromJson accepts the fields in any order by matching each name against RESPONSE_NAMES, while
 * toJson always writes them in that list's fixed order. Neither method opens or closes the JSON
 * object, so the caller must already have the reader or writer inside one.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery.ClipProperty
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AttributeAdapter : Adapter<ClipProperty> {
    /**
     * The position of each name here is the number its branch uses in fromJson, so reordering this
     * list without renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf("value", "category", "key", "displayType", "_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClipProperty {
        var value: String? = null
        var category: String? = null
        var key: String? = null
        var displayType: String? = null
        var _id: String? = null
        // A field missing from the input leaves its local null, and a repeated field keeps the
        // last value read; any index outside 0..4 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> category =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> displayType =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The arguments are passed by position, so they must follow the ClipProperty constructor's
        // parameter order.
        return ClipProperty(
            value,
            category,
            key,
            displayType,
            _id
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipProperty
    ) {
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("key")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("displayType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayType)
        writer.name("_id")
        // The "_id" key is held in the propertyId field.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.propertyId)
    }
}

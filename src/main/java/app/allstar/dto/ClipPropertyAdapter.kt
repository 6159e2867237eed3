/*
 * Converts one clip property, made of five optional strings, between JSON and
 * ClipFragment.ClipProperty. Keys are read in any order and written in the fixed order of
 * RESPONSE_NAMES.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipPropertyAdapter : Adapter<ClipFragment.ClipProperty> {
    /**
     * Each name's position ties it to a branch in fromJson: "value" is 0 and "_id" is 4. So the
     * fifth branch fills the local named clipId, which becomes the property _id.
     */
    val RESPONSE_NAMES = listOf(
            "value",
            "category",
            "key",
            "displayType",
            "_id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.ClipProperty {
        var value: String? = null
        var category: String? = null
        var key: String? = null
        var displayType: String? = null
        var clipId: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> displayType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> clipId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Arguments are positional, so their order must match the ClipProperty constructor.
        // Swapping category and key here would still compile, since both are String?, but would
        // quietly exchange the two values.
        return ClipFragment.ClipProperty(value, category, key, displayType, clipId)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.ClipProperty
    ) {
        // Every field is written, with null ones as JSON null through NullableStringAdapter, so
        // the output always holds all five keys.
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("key")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("displayType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayType)
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
    }

}

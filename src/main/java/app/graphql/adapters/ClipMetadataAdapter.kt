/*
 * Maps a clip property object with five nullable string fields between JSON and
 * ToggleCommentsMutation.ClipProperty. fromJson collects the fields in any order by matching their
 * positions in FIELD_NAMES, and builds the object once the reader yields no further listed name.
 * toJson writes the fields back in the list's order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipMetadataAdapter : Adapter<ToggleCommentsMutation.ClipProperty> {
    /**
     * The when branches in fromJson use these positions, so the list order and the branch numbers
     * must change together.
     */
    val FIELD_NAMES = listOf<String>(
        "_id",
        "displayType",
        "key",
        "category",
        "value",
    )

    /**
     * Every property is nullable, so a missing field simply stays null; for example, {"key":"k"}
     * yields a ClipProperty with only key set.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.ClipProperty {
        var id: String? = null
        var displayType: String? = null
        var key: String? = null
        var category: String? = null
        var value: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ToggleCommentsMutation.ClipProperty(
            _id = id,
            displayType = displayType,
            key = key,
            category = category,
            value = value,
        )
    }

    /**
     * "_id" on the wire maps to the _id property in both directions.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ToggleCommentsMutation.ClipProperty,
    ) {
        // There is no beginObject or endObject here; the caller's obj() wrapper supplies them.
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("displayType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayType)
        writer.name("key")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

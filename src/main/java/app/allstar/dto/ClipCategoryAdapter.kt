/*
 * Maps one studio entry, a pair of optional strings under the keys "catergory" and "value", to and
 * from ClipFragment.Studio.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipCategoryAdapter : Adapter<ClipFragment.Studio> {
    /**
     * fromJson and toJson both use the key "catergory" exactly as written here, so a change must
     * be made in both places. The local in fromJson is named category, but the property toJson
     * reads back is catergory.
     */
    val RESPONSE_NAMES = listOf(
        "catergory",
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Studio {
        var category: String? = null
        var value: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Either key may be missing or null, giving a Studio with that property null.
        return ClipFragment.Studio(category, value)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipFragment.Studio
    ) {
        writer.name("catergory")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.catergory)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

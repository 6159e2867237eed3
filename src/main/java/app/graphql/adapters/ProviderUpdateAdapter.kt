/*
 * Converts a ClipsQuery.Credits object of three nullable strings to and from JSON. fromJson
 * collects "createdDate", "providerName" and "updated" by index until the object ends, and toJson
 * writes them back in the same order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProviderUpdateAdapter : Adapter<ClipsQuery.Credits> {
    /**
     * Indexes 0, 1 and 2 in fromJson match these positions. Reordering the list without changing
     * the branches would store values under the wrong fields.
     */
    val RESPONSE_NAMES = listOf("createdDate", "providerName", "updated")

    /**
     * The date fields are kept as raw strings and are not parsed, so any text the server sends is
     * accepted. Absent keys stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Credits {
        var createdDate: String? = null
        var providerName: String? = null
        var updated: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    return ClipsQuery.Credits(
                        createdDate = createdDate,
                        providerName = providerName,
                        updated = updated,
                    )
                }
            }
        }
    }

    /**
     * Null values are still written, as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Credits) {
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("providerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    }
}

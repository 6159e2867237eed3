/*
 * Reads and writes GetClipQuery.Credits, made of three nullable strings: createdDate, providerName
 * and updated. The date-like fields are stored as raw strings, and no parsing or format check
 * happens here.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProviderInfoAdapter2 : Adapter<GetClipQuery.Credits> {
    /**
     * Index 0 is createdDate, 1 is providerName and 2 is updated; this order must match the when
     * branches below.
     */
    val RESPONSE_NAMES = listOf("createdDate", "providerName", "updated")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Credits {
        var createdDate: String? = null
        var providerName: String? = null
        var updated: String? = null

        // Any selectName result without a branch ends the loop. Fields not seen stay null, and a
        // repeated key keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClipQuery.Credits(
            createdDate = createdDate,
            providerName = providerName,
            updated = updated,
        )
    }

    /**
     * All three keys are written every time; a null property goes out as JSON null through
     * NullableStringAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Credits) {
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("providerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    }
}

/*
 * Reads and writes ClipOfTheDayQuery.Credits, a flat object of three optional strings:
 * createdDate, providerName and updated. fromJson fills each from the key of the same name with
 * NullableStringAdapter and leaves absent ones null. toJson writes all three keys every time, in
 * the same order, with null for missing values. No date parsing happens here; the date fields stay
 * as the strings read from JSON.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProviderInfoAdapter3 : Adapter<ClipOfTheDayQuery.Credits> {

    val RESPONSE_NAMES = listOf("createdDate", "providerName", "updated")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClipOfTheDayQuery.Credits {
        var createdDate: String? = null
        var providerName: String? = null
        var updated: String? = null
        // The loop runs until selectName returns an index outside 0..2, which it does once the
        // object has no more names to read. A key read twice keeps its last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ClipOfTheDayQuery.Credits(
            createdDate,
            providerName,
            updated
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipOfTheDayQuery.Credits,
    ) {
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("providerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    }
}

/*
 * Reads and writes PromotionsQuery.Credits, a flat object of three optional strings: createdDate,
 * updated and providerName. Each field is matched by its index in fieldNames and converted with
 * NullableStringAdapter, so no field is required.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProviderInfoAdapter : Adapter<PromotionsQuery.Credits> {
    /**
     * The index order here matches both the when branches in fromJson and the write order in
     * toJson.
     */
    val fieldNames = listOf("createdDate", "updated", "providerName")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PromotionsQuery.Credits {
        var createdDate: String? = null
        var updated: String? = null
        var providerName: String? = null
        // Keys may come in any order; for example, {"providerName":"x"} gives Credits(null, null,
        // "x"). The date values stay as strings and are not parsed here.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromotionsQuery.Credits(createdDate, updated, providerName)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PromotionsQuery.Credits
    ) {
        // All three keys are always written, with null for missing values. So a read followed by a
        // write turns an empty object into one with three explicit nulls.
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
        writer.name("providerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
    }
}

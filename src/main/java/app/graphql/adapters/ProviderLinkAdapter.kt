/*
 * Maps a Credits1 of three nullable strings, createdDate, updated and providerName, to and from
 * JSON. Reading takes the fields in whatever order the input gives and matches them through
 * RESPONSE_NAMES. Writing always emits them in list order. The date fields stay raw strings and
 * are not parsed.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery.Credits1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProviderLinkAdapter : Adapter<Credits1> {
    val RESPONSE_NAMES = listOf("createdDate", "updated", "providerName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Credits1 {
        var createdDate: String? = null
        var updated: String? = null
        var providerName: String? = null
        // Each branch number is the position of its name in RESPONSE_NAMES; any other index,
        // negative or 3 and above, ends the loop, and keys that never appeared stay null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Named arguments make this call independent of the Credits1 constructor's parameter
        // order.
        return Credits1(
            createdDate = createdDate,
            updated = updated,
            providerName = providerName
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Credits1) {
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
        writer.name("providerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
    }
}

/*
 * Maps PromotionsQuery.Clip, which carries only an optional _id string, to and from JSON.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter : Adapter<PromotionsQuery.Clip> {
    val RESPONSE_NAMES = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Clip {
        var id: String? = null

        // The loop exits on the first result from selectName other than 0, which is what it
        // returns at the end of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> break
            }
        }

        // No null check is applied, so an absent or null _id gives a Clip whose _id is null.
        return PromotionsQuery.Clip(
            _id = id
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Clip) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}

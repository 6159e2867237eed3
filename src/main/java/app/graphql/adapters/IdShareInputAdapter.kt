/*
 * Converts PromotionsQuery.Clip2, a pair of nullable strings, between JSON and the model. Unlike
 * IdShareValueAdapter, it reads and writes the identifier under the "_id" key rather than "id".
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdShareInputAdapter : Adapter<PromotionsQuery.Clip2> {
    /**
     * The order fixes the when branches: 0 is _id and 1 is shareId.
     */
    val RESPONSE_NAMES = listOf("_id", "shareId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Clip2 {
        var _id: String? = null
        var shareId: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For example, {"shareId":"x"} yields Clip2(null, "x"), because an absent key leaves its
        // variable null.
        return PromotionsQuery.Clip2(_id, shareId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Clip2) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("shareId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareId)
    }
}

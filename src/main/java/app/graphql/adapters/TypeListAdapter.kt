package app.graphql.adapters

import C3.d_2
import app.media.ListAdapters
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object TypeListAdapter : Adapter<PromotionsQuery.Facet> {
    /**
     * Index 0 maps to "type" in the when below, so adding names must keep the positions in step.
     */
    val RESPONSE_NAMES = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Facet {
        var type: List<String?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the list and each element may be null, matching the List<String?>? type.
                0 -> type = ListAdapters.readNullableList(NullableStringAdapter, reader, customScalarAdapters)
                else -> break
            }
        }
        // If "type" never appears, the facet is built with a null list.
        return PromotionsQuery.Facet(type)
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Facet) {
        writer.r2("type")
        NullableStringAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.type)
    }
}

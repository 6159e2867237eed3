/*
 * Converts a promotion card of PromotionsQuery between JSON and PromotionsQuery.Card. The card has
 * a required _id string, a required ui object handled by TitleAdapter3 and an optional facet
 * object handled by TypeListAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response Adapter for FacetItem
 */
object FacetItemAdapter : com.apollographql.apollo3.api.Adapter<PromotionsQuery.Card> {
    val RESPONSE_NAMES = listOf("_id", "ui", "facet")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: PromotionsQuery.Card
    ) {
        writer.name("_id")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("ui")
        // ui is written without nullable(), matching the non-null ui property of Card.
        app.graphql.adapters.TitleAdapter3.obj(false)
            .toJson(writer, customScalarAdapters, value.ui)
        writer.name("facet")
        app.graphql.adapters.TypeListAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.facet)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): PromotionsQuery.Card {
        // The local is named id, while the JSON key and the Card property are _id; only the key in
        // RESPONSE_NAMES decides what is matched.
        var id: String? = null
        var ui: PromotionsQuery.Ui? = null
        var facet: PromotionsQuery.Facet? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ui = app.graphql.adapters.TitleAdapter3.obj(false)
                    .fromJson(reader, customScalarAdapters)
                2 -> facet = app.graphql.adapters.TypeListAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // _id and ui are required: if either key was missing, its !! throws, whereas a missing
        // facet just leaves that field null.
        return PromotionsQuery.Card(
            _id = id!!,
            ui = ui!!,
            facet = facet
        )
    }
}

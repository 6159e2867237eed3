/*
 * Converts the single-key "cards" object of PromotionsQuery.Personalizations between JSON and the
 * model, and hands each card element to FacetItemAdapter. fromJson gathers the value while
 * selectName walks the keys, and toJson writes the same one key back.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardListAdapter : Adapter<PromotionsQuery.Personalizations> {
    val RESPONSE_NAMES = listOf("cards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Personalizations {
        var cards: List<PromotionsQuery.Card>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrapper chain obj, list, nullable lets the whole array be JSON null but
                // passes each element straight to the object reader, so elements are typed as
                // non-null Card.
                0 -> cards = FacetItemAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PromotionsQuery.Personalizations(
            cards = cards,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Personalizations) {
        writer.name("cards")
        FacetItemAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }
}

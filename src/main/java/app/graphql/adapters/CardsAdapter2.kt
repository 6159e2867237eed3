/*
 * Converts PromotionsQuery.Personalizations1 between JSON and the model, sending each element of
 * its "cards" array to FacetedItemAdapter2. It has the same shape as CardListAdapter but targets
 * different generated types, so the two are not interchangeable.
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

object CardsAdapter2 : Adapter<PromotionsQuery.Personalizations1> {
    val RESPONSE_NAMES = listOf("cards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Personalizations1 {
        // cards stays null when the key never appears, so the returned Personalizations1 then has
        // cards = null.
        var cards: List<PromotionsQuery.Card1>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cards = FacetedItemAdapter2.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PromotionsQuery.Personalizations1(
            cards = cards,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Personalizations1) {
        // Only the key and value are written; the surrounding braces come from the caller, such as
        // an obj wrapper.
        writer.name("cards")
        FacetedItemAdapter2.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }
}

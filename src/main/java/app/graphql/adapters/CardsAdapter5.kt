/*
 * Converts the personalizations object of the clip-of-the-day result between JSON and
 * ClipOfTheDayQuery.Personalizations by reading and writing one "cards" field, whose elements
 * FacetedItemAdapter handles.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardsAdapter5 : Adapter<ClipOfTheDayQuery.Personalizations> {

    val RESPONSE_NAMES = listOf("cards")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Personalizations) {
        writer.name("cards")
        // The wrappers apply from the inside out. obj(false) handles each card object, the inner
        // nullable() allows null elements, list() handles the array and the outer nullable()
        // allows a null array, so [null, {...}] round-trips as a two-element list.
        FacetedItemAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Personalizations {
        var cards: List<ClipOfTheDayQuery.Card?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the "cards" key is missing, cards stays null.
                0 -> cards = FacetedItemAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClipOfTheDayQuery.Personalizations(cards)
    }
}

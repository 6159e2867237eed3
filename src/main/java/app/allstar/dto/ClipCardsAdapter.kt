/*
 * Reads and writes the personalizations object, whose only field is a possibly null list of cards.
 * Each card is parsed by CardAdapter as a non-null object.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipCardsAdapter : Adapter<ClipFragment.Personalizations> {
    val RESPONSE_NAMES = listOf(
        "cards"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Personalizations {
        var cards: List<ClipFragment.Card>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each card goes through obj(false) without nullable(), so the list may be null
                // but may not hold null entries, matching List<ClipFragment.Card>.
                0 -> cards = CardAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ClipFragment.Personalizations(cards)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipFragment.Personalizations
    ) {
        // toJson emits only the name and value; the enclosing braces come from the obj() wrapper
        // around this adapter.
        writer.name("cards")
        CardAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }

}

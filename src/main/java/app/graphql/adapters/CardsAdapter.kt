/*
 * Converts the JSON object holding a "cards" array into ClipsQuery.Personalizations and back,
 * handing each card to ClipCardAdapter. Neither method opens or closes the object's braces, so
 * callers wrap this adapter with obj().
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardsAdapter : Adapter<ClipsQuery.Personalizations> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Personalizations {
        var cards: List<ClipsQuery.Card?>? = null
        while (true) {
            when (validate(reader)) {
                // The outer nullable lets the whole array be null, list() walks the array, and the
                // inner nullable lets single entries be null, e.g. [{...}, null] gives a
                // two-element list whose second card is null.
                0 -> cards = ClipCardAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClipsQuery.Personalizations(
            cards
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Personalizations) {
        writer.name("cards")
        ClipCardAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }

    private fun validate(reader: JsonReader): Int {
        return reader.selectName(RESPONSE_NAMES)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "cards"
    )
}

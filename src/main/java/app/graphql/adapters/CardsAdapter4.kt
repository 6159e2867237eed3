/*
 * Reads and writes the personalizations object of ToggleCommentsMutation, whose only field is a
 * nullable list of cards; FacetedEntryAdapter inside obj(false) handles each card.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
object CardsAdapter4 : Adapter<ToggleCommentsMutation.Personalizations> {
    val RESPONSE_NAMES = listOf("cards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.Personalizations {
        var cards: List<ToggleCommentsMutation.Card>? = null

        // With only one name listed, the loop runs while the next field is cards and stops
        // otherwise. A missing cards key leaves the list null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The list may be null; its cards may not.
            cards = FacetedEntryAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        }

        return ToggleCommentsMutation.Personalizations(cards)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.Personalizations) {
        writer.name("cards")
        FacetedEntryAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }
}

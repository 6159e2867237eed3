/*
 * Converts the personalization object of the clip query between JSON and
 * GetClipQuery.Personalizations, handling its single cards field. Reading fills cards until
 * selectName stops matching a listed key, then builds the result. Writing emits the same key
 * through the same nested adapter chain, so any change to one direction must be made to the other.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardsAdapter3 : Adapter<GetClipQuery.Personalizations> {
    val RESPONSE_NAMES = listOf(
        "cards",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClipQuery.Personalizations {
        // The list may be null; its cards may not.
        var cards: List<GetClipQuery.Card>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each card object goes through IdUiFacetAdapter wrapped by obj, list and
                // nullable. A JSON null gives null, and a missing key also leaves cards null.
                0 -> cards =
                    IdUiFacetAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetClipQuery.Personalizations(
            cards = cards,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClipQuery.Personalizations,
    ) {
        writer.name("cards")
        IdUiFacetAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }
}

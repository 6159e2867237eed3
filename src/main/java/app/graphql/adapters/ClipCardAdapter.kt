/*
 * Converts a card object between JSON and ClipsQuery.Card. fromJson reads the fields by name, in
 * any order, into local variables and then builds the card, while toJson writes them back in a
 * fixed order. The nested ui and facet objects go to TitleAdapter and TypesAdapter, each wrapped
 * by obj so that it reads and writes its own braces.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipCardAdapter : Adapter<ClipsQuery.Card> {
    /**
     * selectName returns the position of a name in this list, so the when branches 0, 1 and 2 must
     * stay in step with this order.
     */
    val RESPONSE_NAMES = listOf("_id", "ui", "facet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Card {
        var cardId: String? = null
        var ui: ClipsQuery.Ui? = null
        var facet: ClipsQuery.Facet? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cardId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ui = TitleAdapter.obj(false).fromJson(reader, customScalarAdapters)
                2 -> facet = TypesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // _id and ui are required, so a response missing either one throws here through !!, while
        // facet may stay null.
        return ClipsQuery.Card(
            cardId = cardId!!,
            ui = ui!!,
            facet = facet
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Card) {
        writer.name("_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardId)

        writer.name("ui")
        TitleAdapter.obj(false).toJson(writer, customScalarAdapters, value.ui)

        writer.name("facet")
        TypesAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.facet)
    }
}

/*
 * Reads and writes the `Card` object of ToggleCommentsMutation. fromJson fills a required string
 * id, a required ui object and an optional facet, handing the nested objects to TitleAdapter5 and
 * TypeFilterAdapter, then builds the Card. toJson writes the same three keys back in the same
 * order through the same adapters.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the `Card` object of [ToggleCommentsMutation].
 */
object FacetedEntryAdapter : Adapter<ToggleCommentsMutation.Card> {
    val fieldNames = listOf("_id", "ui", "facet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.Card {
        var cardId: String? = null
        var ui: ToggleCommentsMutation.Ui? = null
        var facet: ToggleCommentsMutation.Facet? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> cardId = StringAdapter.fromJson(reader, customScalarAdapters)
                // ui is read through obj() but not nullable(), so the value must be a JSON object,
                // and TitleAdapter5 sees only its inside.
                1 -> ui = TitleAdapter5.obj().fromJson(reader, customScalarAdapters)
                // facet goes through nullable(), so a JSON null stores null here and the Card is
                // still built with no facet.
                2 -> facet =
                    TypeFilterAdapter.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If _id or ui never appeared in the JSON, the !! throws NullPointerException here instead
        // of producing a partial Card.
        return ToggleCommentsMutation.Card(
            _id = cardId!!,
            ui = ui!!,
            facet = facet
        )
    }

    /**
     * Writes _id for the card id so the output matches the name read in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.Card) {
        writer.name("_id")
        StringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("ui")
        TitleAdapter5.obj().toJson(writer, customScalarAdapters, value.ui)
        writer.name("facet")
        TypeFilterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.facet)
    }
}

/*
 * Converts the `Card` object of ClipOfTheDayQuery. fromJson reads a required _id string, a
 * required ui object through TitleAdapter6 and an optional facet through TypeWrapperAdapter, then
 * assembles the Card. toJson emits those keys in the same order, so a written Card reads back to
 * the same values.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the `Card` object of [ClipOfTheDayQuery].
 */
object FacetedItemAdapter : Adapter<ClipOfTheDayQuery.Card> {
    val fieldNames = listOf("_id", "ui", "facet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Card {
        var id: String? = null
        var ui: ClipOfTheDayQuery.Ui? = null
        var facet: ClipOfTheDayQuery.Facet? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested ui object around TitleAdapter6. With no
                // nullable() wrapper, a JSON null here is not accepted.
                1 -> ui = TitleAdapter6.obj().fromJson(reader, customScalarAdapters)
                // Only facet may be null, so only this branch adds nullable() in front of the
                // nested adapter.
                2 -> facet =
                    TypeWrapperAdapter.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A JSON object without _id or ui makes the !! throw, so every Card returned carries both.
        return ClipOfTheDayQuery.Card(
            _id = id!!,
            ui = ui!!,
            facet = facet
        )
    }

    /**
     * Emits only name/value pairs, with no braces of its own, so the writer must already be inside
     * an open object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Card) {
        writer.name("_id")
        StringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("ui")
        TitleAdapter6.obj().toJson(writer, customScalarAdapters, value.ui)
        writer.name("facet")
        TypeWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.facet)
    }
}

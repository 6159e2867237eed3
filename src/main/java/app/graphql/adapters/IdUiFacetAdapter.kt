/*
 * Converts a GetClipQuery.Card object, made of an id, a ui object and an optional facet, between
 * JSON and Kotlin. ui goes through TitleAdapter4 and facet through TypeAdapter. fromJson accepts
 * the keys in any order, and toJson writes them as _id, ui, facet.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdUiFacetAdapter : Adapter<GetClipQuery.Card> {
    val RESPONSE_NAMES = listOf("_id", "ui", "facet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Card {
        var id: String? = null
        var ui: GetClipQuery.Ui? = null
        var facet: GetClipQuery.Facet? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // There is no nullable() wrapper here, so a null ui in the JSON fails while
                // reading, unlike facet.
                1 -> ui = TitleAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                2 -> facet = TypeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // _id and ui must have appeared; if either key is absent, the !! throws a
        // NullPointerException, while facet may stay null.
        return GetClipQuery.Card(id!!, ui!!, facet)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Card) {
        writer.name("_id")
        StringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("ui")
        TitleAdapter4.obj(false).toJson(writer, customScalarAdapters, value.ui)
        writer.name("facet")
        TypeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.facet)
    }
}

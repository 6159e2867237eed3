/*
 * Converts a promotion card between JSON and PromotionsQuery.Card1. The card has a required _id
 * string, a required ui object handled by TitleAdapter2 and an optional facet handled by
 * TypesWrapperAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FacetedItemAdapter2 : Adapter<PromotionsQuery.Card1> {

    /**
     * The JSON key and the Kotlin property are both _id; the position in this list is what
     * selectName reports.
     */
    val RESPONSE_NAMES = listOf("_id", "ui", "facet")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Card1) {
        writer.name("_id")
        // _id uses the non-null StringAdapter, and ui has no nullable(), so neither can be written
        // or read as JSON null. Only facet accepts null.
        StringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("ui")
        TitleAdapter2.obj(false).toJson(writer, customScalarAdapters, value.ui)
        writer.name("facet")
        TypesWrapperAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.facet)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Card1 {
        var id: String? = null
        var ui: PromotionsQuery.Ui1? = null
        var facet: PromotionsQuery.Facet1? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ui = TitleAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                2 -> facet = TypesWrapperAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id and ui are asserted with !!, so an object lacking "_id" or "ui" throws a
        // NullPointerException here, after the whole object has been read. A missing "facet" just
        // gives null.
        return PromotionsQuery.Card1(id!!, ui!!, facet)
    }
}

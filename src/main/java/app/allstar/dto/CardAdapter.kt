/*
 * Converts a ClipFragment.Card to and from the JSON fields _id, ui and facet. The ui object goes
 * through ClipTitleAdapter, and facet goes through ClipTypeAdapter wrapped to accept JSON null.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardAdapter : Adapter<ClipFragment.Card> {
    /**
     * The position of each name in this list is the index selectName returns, so the branches 0–2
     * in fromJson depend on this order.
     */
    val FIELD_NAMES = listOf("_id", "ui", "facet")
    /**
     * Writes only name/value pairs, so the caller must already have begun the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipFragment.Card) {
        writer.name("_id")
        StringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("ui")
        ClipTitleAdapter.obj(false).toJson(writer, customScalarAdapters, value.ui)
        writer.name("facet")
        ClipTypeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.facet)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Card {
        var clipId: String? = null
        var ui: ClipFragment.Ui? = null
        var facet: ClipFragment.Facet? = null
        // Recognised names may come in any order. A repeated name keeps its last value, and any
        // result outside 0–2 ends the loop.
        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> clipId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ui = ClipTitleAdapter.obj(false).fromJson(reader, customScalarAdapters)
                2 -> facet = ClipTypeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // no further known field
                else -> break
            }
        }
        // _id and ui are required: if either never appeared, !! throws a NullPointerException.
        // facet may stay null.
        return ClipFragment.Card(clipId!!, ui!!, facet)
    }
}

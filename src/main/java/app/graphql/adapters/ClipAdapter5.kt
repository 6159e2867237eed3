/*
 * Converts TransitTimeCheckQuery.Clip between Apollo JSON and the model object. fromJson collects
 * the four response fields into local variables and builds the Clip once the reader reports no
 * further known name. It hands the nested remix object to RemixStatusAdapter. toJson writes the
 * same four keys back in a fixed order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.TransitTimeCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipAdapter5 : Adapter<TransitTimeCheckQuery.Clip> {
    /**
     * Each name's index is its branch number in fromJson, so reordering or inserting names here
     * must be matched in the when.
     */
    val RESPONSE_NAMES = listOf("game", "clipTitle", "trackId", "remix")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransitTimeCheckQuery.Clip {
        var game: Int? = null
        var clipTitle: String? = null
        var trackId: String? = null
        var remix: TransitTimeCheckQuery.Remix? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> game = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> trackId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj wraps RemixStatusAdapter so the nested JSON object is opened and closed
                // around it, and nullable turns a JSON null into a null remix.
                3 -> remix = RemixStatusAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A field missing from the response keeps its null starting value.
        return TransitTimeCheckQuery.Clip(game, clipTitle, trackId, remix)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransitTimeCheckQuery.Clip) {
        writer.name("game")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.game)
        writer.name("clipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
        writer.name("trackId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackId)
        writer.name("remix")
        RemixStatusAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.remix)
    }
}

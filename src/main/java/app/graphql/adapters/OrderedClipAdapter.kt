/*
 * Reads and writes one playlist entry, an order index plus the clip it points to, as
 * PlaylistsQuery.PlaylistClip. The nested clip object is delegated to ClipSummaryAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderedClipAdapter : Adapter<PlaylistsQuery.PlaylistClip> {
    val FIELD_NAMES = listOf<String>(
        "orderIndex",
        "clip",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistsQuery.PlaylistClip {
        var orderIndex: Int? = null
        // The JSON field "clip" is held in the local and the property named id, and both
        // directions use this mapping.
        var id: PlaylistsQuery.ClipDetails? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> orderIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // A null or absent "clip" leaves id null. Otherwise ClipSummaryAdapter reads the
                // nested object inside a non-buffered obj() wrapper.
                1 -> id = ClipSummaryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PlaylistsQuery.PlaylistClip(
            orderIndex = orderIndex,
            id = id,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PlaylistsQuery.PlaylistClip,
    ) {
        writer.name("orderIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderIndex)
        writer.name("clip")
        // The property id is written back under the name "clip", the reverse of the mapping in
        // fromJson.
        ClipSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.id)
    }
}

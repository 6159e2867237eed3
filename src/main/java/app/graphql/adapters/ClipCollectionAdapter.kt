/*
 * Maps ClipsQuery.Playlist to and from JSON with three keys: a list of clip entries read through
 * ClipOrderAdapter, an integer orderIndex and a string name. fromJson fills locals as the keys
 * arrive, in any order, and builds the Playlist once the loop ends. toJson writes the keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipCollectionAdapter : Adapter<ClipsQuery.Playlist> {
    /**
     * The branch indexes below follow this order: 0 is clips, 1 is orderIndex, 2 is name.
     */
    val RESPONSE_NAMES = listOf("clips", "orderIndex", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Playlist {
        var clips: List<ClipsQuery.ClipEntry?>? = null
        var orderIndex: Int? = null
        var name: String? = null

        // Each selectName result picks a branch, and any result without a branch ends the loop. A
        // missing key leaves its local null, and a repeated key keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There are two nullable wrappers: the outer one lets the whole array be null and
                // the inner one lets single entries be null, so [null, {…}] yields a two-item list
                // whose first item is null.
                0 -> clips = ClipOrderAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> orderIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClipsQuery.Playlist(
            clips = clips,
            orderIndex = orderIndex,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Playlist) {
        writer.name("clips")
        // The same wrapper chain as in fromJson keeps the written shape identical to what is read.
        ClipOrderAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.clips)
        writer.name("orderIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderIndex)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}

/*
 * Maps a JSON object holding an order index and a nested clip to a ClipEntry and back. The nested
 * clip goes through ClipAdapter7 wrapped with obj() and nullable() on both paths, so a JSON null
 * clip becomes a null field and a null field is written as null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery.ClipDetails
import com.eldetec.gg.allstar.ClipsQuery.ClipEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipOrderAdapter : Adapter<ClipEntry> {
    val RESPONSE_NAMES = listOf(
        "orderIndex",
        "clip",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClipEntry {
        var orderIndex: Int? = null
        var clip: ClipDetails? = null
        // Both locals start null and stay null if their key is absent, and nothing is checked
        // afterwards, so an entry can come back with neither value set.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> orderIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> clip = ClipAdapter7.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return ClipEntry(
            orderIndex,
            clip
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipEntry
    ) {
        writer.name("orderIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderIndex)
        writer.name("clip")
        // This is the same wrapped adapter chain that fromJson uses, so a clip is written in the
        // shape it is read in.
        ClipAdapter7.obj().nullable()
            .toJson(writer, customScalarAdapters, value.clip)
    }
}

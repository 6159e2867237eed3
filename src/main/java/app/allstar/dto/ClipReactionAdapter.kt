/*
 * Reads and writes one comments entry, a count and a reaction, as ClipFragment.Comment. The count
 * uses the library's nullable int adapter, and the reaction goes to ReactionAdapter.
 */
package app.allstar.dto

import inputadapter.ReactionAdapter
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ClipReactionAdapter : Adapter<ClipFragment.Comment> {
    val RESPONSE_NAMES = listOf(
        "count",
        "reaction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Comment {
        var count: Int? = null
        var reaction: reaction? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null reaction into null before ReactionAdapter is
                // reached.
                1 -> reaction = ReactionAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing count or reaction leaves that property null, since neither is required.
        return ClipFragment.Comment(count, reaction)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.Comment
    ) {
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("reaction")
        // On the write side, nullable() emits JSON null for a null reaction instead of passing it
        // to ReactionAdapter.
        ReactionAdapter.nullable().toJson(writer, customScalarAdapters, value.reaction)
    }

}

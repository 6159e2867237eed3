/*
 * Reads and writes ClipsQuery.Comment from an object holding a nullable integer "count" and a
 * nullable "reaction" value, which ReactionAdapter converts. Both fields are optional on read, and
 * both keys are always written.
 */
package app.graphql.adapters

import inputadapter.ReactionAdapter
import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ReactionCountAdapter2 : Adapter<ClipsQuery.Comment> {
    val fieldNames = listOf("count", "reaction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Comment {
        var count: Int? = null
        var reaction: reaction? = null
        while (true) {
            // Index 0 is "count" and 1 is "reaction". A missing key leaves its local null, so
            // {"count":3} gives Comment(3, null).
            when (reader.selectName(fieldNames)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() wraps ReactionAdapter so that a JSON null becomes a Kotlin null
                // without being passed to ReactionAdapter.
                1 -> reaction = ReactionAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClipsQuery.Comment(count, reaction)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipsQuery.Comment
    ) {
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("reaction")
        // The same nullable() wrapper writes a null reaction as JSON null.
        ReactionAdapter.nullable().toJson(writer, customScalarAdapters, value.reaction)
    }
}

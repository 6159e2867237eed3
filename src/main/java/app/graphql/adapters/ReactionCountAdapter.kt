/*
 * Converts a Comment holding a nullable count and a nullable reaction to and from JSON. The
 * reaction goes through ReactionAdapter wrapped in nullable() on both paths. A JSON null reaction
 * therefore reads as null, and a null reaction is written as JSON null.
 */
package app.graphql.adapters

import inputadapter.ReactionAdapter
import com.eldetec.gg.allstar.PromotionsQuery.Comment
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ReactionCountAdapter : Adapter<Comment> {
    val RESPONSE_NAMES = listOf(
        "count",
        "reaction",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Comment {
        var count: Int? = null
        var reaction: reaction? = null
        // Either key may be absent or repeated; the loop keeps the last value read and stops on
        // any index outside 0..1. The Comment it returns can therefore have both fields null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> reaction =
                    ReactionAdapter.nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return Comment(
            count,
            reaction
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Comment
    ) {
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("reaction")
        ReactionAdapter.nullable().toJson(writer, customScalarAdapters, value.reaction)
    }
}

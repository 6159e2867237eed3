/*
 * Maps one entry of a clip's "comments" list, a count paired with a reaction value, to
 * ClipOfTheDayQuery.Comment. ClipDetailsAdapter calls it for each element of that list.
 */
package app.graphql.adapters

import inputadapter.ReactionAdapter
import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ReactionCountAdapter5 : Adapter<ClipOfTheDayQuery.Comment> {
    val FIELD_NAMES = listOf<String>(
        "count",
        "reaction",
    )

    /**
     * Both fields are optional; an empty object {} gives Comment(count = null, reaction = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Comment {
        var count: Int? = null
        var reaction: reaction? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The reaction value goes through ReactionAdapter wrapped in nullable(), so a JSON
                // null gives a null reaction instead of reaching ReactionAdapter.
                1 -> reaction = ReactionAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClipOfTheDayQuery.Comment(
            count = count,
            reaction = reaction,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ClipOfTheDayQuery.Comment,
    ) {
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("reaction")
        // Writing uses the same nullable ReactionAdapter chain, so a null reaction is written as
        // JSON null.
        ReactionAdapter.nullable().toJson(writer, customScalarAdapters, value.reaction)
    }
}

/*
 * Maps a JSON object with count and reaction fields to ToggleCommentsMutation.Comment and back.
 * Both fields are optional: a missing or null count becomes a null Int, and reaction goes through
 * ReactionAdapter wrapped so that a JSON null yields null. toJson writes count first, then
 * reaction, matching the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import inputadapter.ReactionAdapter
import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object CountReactionAdapter :
    Adapter<ToggleCommentsMutation.Comment> {
    val RESPONSE_NAMES = listOf("count", "reaction")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ToggleCommentsMutation.Comment {
        var count: Int? = null
        var reaction: reaction? = null
        loop@ while (true) {
            // Each branch index matches a position in RESPONSE_NAMES; for example, the key
            // reaction gives 1. Any other result ends the loop, and fields never seen stay null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> reaction = ReactionAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ToggleCommentsMutation.Comment(
            count,
            reaction
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ToggleCommentsMutation.Comment,
    ) {
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("reaction")
        ReactionAdapter.nullable().toJson(writer, customScalarAdapters, value.reaction)
    }
}

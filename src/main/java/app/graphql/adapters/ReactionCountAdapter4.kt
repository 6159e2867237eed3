/*
 * Converts GetClipQuery.Comment, a count paired with a reaction value, to and from JSON. The
 * reaction goes through ReactionAdapter wrapped in nullable(), so a JSON null gives a null
 * reaction and a null reaction is written as null. Both keys are always written, and the caller
 * opens and closes the object.
 */
package app.graphql.adapters

import inputadapter.ReactionAdapter
import com.eldetec.gg.allstar.GetClipQuery
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ReactionCountAdapter4 : com.apollographql.apollo3.api.Adapter<GetClipQuery.Comment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Comment {
        // Both locals start null, so a missing key gives a null field, and a repeated key keeps
        // its last value.
        var count: Int? = null
        var reaction1: reaction? = null
        while (true) {
            when (validate(reader)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> reaction1 = ReactionAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClipQuery.Comment(count, reaction1)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClipQuery.Comment
    ) {
        // Inside with(writer), name() calls go to writer, which is also passed explicitly to the
        // value adapters.
        with(writer) {
            name("count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
            name("reaction")
            ReactionAdapter.nullable().toJson(writer, customScalarAdapters, value.reaction)
        }
    }

    private fun validate(reader: JsonReader): Int = reader.selectName(RESPONSE_NAMES)

    val RESPONSE_NAMES = listOf("count", "reaction")
}

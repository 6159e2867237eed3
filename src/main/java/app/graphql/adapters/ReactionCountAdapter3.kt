/*
 * Converts one element of the clip comments list: an object with an optional integer "count" and
 * an optional "reaction" of the reaction type. CommentsAdapter applies this adapter to each array
 * element. The count goes through NullableIntAdapter, and the reaction goes through
 * ReactionAdapter inside nullable(), so a JSON null reaction becomes a Kotlin null.
 */
package app.graphql.adapters

import inputadapter.ReactionAdapter
import com.eldetec.gg.allstar.GetClipCommentsQuery.Comment
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ReactionCountAdapter3: Adapter<Comment> {
  val RESPONSE_KEYS = listOf("count", "reaction")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Comment {
    var _count: Int? = null
    var _reaction: reaction? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The nullable() wrapper handles a JSON null itself, so ReactionAdapter only sees non-null
        // reaction values.
        1 -> _reaction = ReactionAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Comment(
        count = _count,
        reaction = _reaction,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Comment
  ) {
    // Both keys are always written, count first. For example, a Comment with count 3 and no
    // reaction writes "count": 3 and "reaction": null.
    writer.name("count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("reaction")
    ReactionAdapter.nullable().toJson(writer, customScalarAdapters, value.reaction)
  }
}

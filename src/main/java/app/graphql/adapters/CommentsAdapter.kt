/*
 * Converts the clip object of the clip comments query, whose only field is "comments". Each array
 * element is read by ReactionCountAdapter3 through obj(), the array itself through list(), and a
 * JSON null for the whole field through nullable(). ClipQueryAdapter reaches this adapter through
 * obj().nullable().
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipCommentsQuery.Comment
import com.eldetec.gg.allstar.GetClipCommentsQuery.GetClip
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the comments list; the list may be null, its comments may not.
 */
object CommentsAdapter: Adapter<GetClip> {
  val RESPONSE_KEYS = listOf("comments")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClip {
    var _comments: List<Comment>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Example: [{"count": 2}] gives one Comment with count 2 and reaction null, [] gives an
        // empty list, and null or a missing key gives null.
        0 -> _comments = ReactionCountAdapter3.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    return GetClip(
        comments = _comments,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetClip
  ) {
    // The key is written even when value.comments is null, which produces "comments": null.
    writer.name("comments")
    ReactionCountAdapter3.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.comments)
  }
}

/*
 * Reads a CommentDeleteMutation Comment in two passes over one JSON object: first its __typename,
 * then, after a rewind, the fields that CommentFragmentAdapter reads. toJson writes __typename and
 * lets the fragment adapter add its fields to the same object.
 */
package app.graphql.adapters

import app.allstar.dto.CommentFragmentAdapter
import com.eldetec.gg.allstar.CommentDeleteMutation.Comment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter2 : Adapter<Comment> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Comment {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads its own fields
        reader.rewind()
        val commentFragment = CommentFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if the object lacks it, typename stays null and the !! throws
        // before any Comment is built.
        return Comment(
            __typename = typename!!,
            commentFragment = commentFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Comment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CommentFragmentAdapter.responseNames
        // The fragment's fields go into the current object beside __typename, not under a key of
        // their own.
        CommentFragmentAdapter.toJson(writer, customScalarAdapters, value.commentFragment)
    }
}

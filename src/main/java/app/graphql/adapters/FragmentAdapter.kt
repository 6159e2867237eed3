/*
 * Reads and writes the comment returned by the comment-create mutation. It pairs the comment's
 * __typename with a fragment that CommentFragmentAdapter decodes from the same JSON object.
 * fromJson needs a reader that can rewind, because it passes over the object twice. toJson writes
 * __typename first, then lets the fragment adapter add its own fields inside the same object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentCreateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.allstar.dto.CommentFragmentAdapter

object FragmentAdapter : Adapter<CommentCreateMutation.Comment> {
    val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CommentCreateMutation.Comment {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing __typename leaves this variable null, and the !! below then throws a
                // NullPointerException.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Read the same object again for the fragment's fields.
        reader.rewind()
        val commentFragment = CommentFragmentAdapter.fromJson(reader, customScalarAdapters)
        return CommentCreateMutation.Comment(
            __typename = __typename!!,
            commentFragment = commentFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentCreateMutation.Comment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CommentFragmentAdapter.toJson(writer, customScalarAdapters, value.commentFragment)
    }
}

/*
 * Builds CommentUnlikeMutation.Comment from a JSON object by reading its __typename, then reading
 * the whole object again as a comment fragment with CommentFragmentAdapter. This two-step read
 * depends on the reader being able to rewind to the object's start. Writing mirrors it: __typename
 * first, then the fragment's fields, all within the enclosing object.
 */
package app.graphql.adapters

import app.allstar.dto.CommentFragmentAdapter
import com.eldetec.gg.allstar.CommentUnlikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedProfileAdapter : Adapter<CommentUnlikeMutation.Comment> {


    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CommentUnlikeMutation.Comment {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Start over so the fragment adapter sees the whole object
        reader.rewind()

        val commentFragment = CommentFragmentAdapter.fromJson(reader, customScalarAdapters)
        return CommentUnlikeMutation.Comment(
            typename!!,
            commentFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentUnlikeMutation.Comment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CommentFragmentAdapter.responseNames
        CommentFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.commentFragment
        )
    }
}

/*
 * Decodes the `Comment` of CommentLikeMutation. First it scans the object for __typename, then
 * rewinds the reader so CommentFragmentAdapter can read the whole object again as the fragment.
 * The Comment pairs the type name with that fragment, and toJson writes both flat into one object.
 */
package app.graphql.adapters

import app.allstar.dto.CommentFragmentAdapter
import com.eldetec.gg.allstar.CommentLikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the `Comment` object of [CommentLikeMutation].
 */
object TypedWrapperAdapter : Adapter<CommentLikeMutation.Comment> {
    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentLikeMutation.Comment {
        var typename: String? = null

        // The only key sought is __typename. The loop ends when selectName returns -1, or at the
        // else branch for any other index.
        while (true) {
            val fieldName = reader.selectName(fieldNames)
            if (fieldName == -1) {
                break
            }

            typename = when (fieldName) {
                0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from its start.
        reader.rewind()
        val commentFragment = CommentFragmentAdapter.fromJson(reader, customScalarAdapters)

        // If __typename was never found, typename!! throws here, after the fragment has already
        // been read.
        return CommentLikeMutation.Comment(
            typename!!,
            commentFragment
        )
    }

    /**
     * The fragment's fields follow __typename at the same level, with no nested object, mirroring
     * how fromJson reads both from one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentLikeMutation.Comment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CommentFragmentAdapter.responseNames
        CommentFragmentAdapter.toJson(writer, customScalarAdapters, value.commentFragment)
    }
}

/*
 * Converts a comment between JSON and CommentsQuery.Comment, which pairs the __typename with a
 * fragment that CommentFragmentAdapter reads from and writes into the same JSON object.
 */
package app.graphql.adapters

import app.allstar.dto.CommentFragmentAdapter
import com.eldetec.gg.allstar.CommentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FragmentRefAdapter : Adapter<CommentsQuery.Comment> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentsQuery.Comment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CommentFragmentAdapter.responseNames
        // No key is written before this call, so the fragment's output joins the object that
        // already holds __typename.
        CommentFragmentAdapter.toJson(writer, customScalarAdapters, value.commentFragment)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentsQuery.Comment {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // the fragment is read from the start of the same object
        reader.rewind()
        val commentFragment = CommentFragmentAdapter.fromJson(reader, customScalarAdapters)

        // If the object had no "__typename", this !! throws, even though the fragment was already
        // read.
        return CommentsQuery.Comment(typename!!, commentFragment)
    }
}

/*
 * Reads and writes the commentCreate object of that mutation, whose only field is a list of
 * comments. CommentCreateAdapter hands the nested object to this adapter, and each list element is
 * handed on to FragmentAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentCreateMutation.Comment
import com.eldetec.gg.allstar.CommentCreateMutation.CommentCreate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentsAdapter2 : Adapter<CommentCreate> {
    val RESPONSE_NAMES = listOf("comments")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentCreate {
        var comments: List<Comment?>? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The wrappers apply from the inside out: obj(true) buffers each element object in
            // memory, so the element adapter can rewind within it. The inner nullable() allows
            // null entries, list() reads the array, and the outer nullable() allows "comments":
            // null. For example, [null, {...}] yields a two-item list whose first item is null.
            comments = FragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }
        return CommentCreate(
            comments = comments,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentCreate,
    ) {
        writer.name("comments")
        FragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.comments)
    }
}

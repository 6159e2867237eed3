/*
 * Converts the object behind commentDelete into CommentDeleteMutation.CommentDelete, which has a
 * nullable list of nullable comments, a required list of errors and a required success flag.
 * Comments go through TypenameAdapter2 and errors through TypedNodeAdapter, each wrapped with
 * obj(true) so the object is buffered before the inner adapter reads it. toJson writes the three
 * keys in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentDeleteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentsAdapter3 : Adapter<CommentDeleteMutation.CommentDelete> {
    val RESPONSE_NAMES = listOf("comments", "errors", "success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDeleteMutation.CommentDelete {
        var _comments_1: List<CommentDeleteMutation.Comment?>? = null
        var _errors_2: List<CommentDeleteMutation.Error>? = null
        var _success_3: Boolean? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Two nullable() layers: the whole list may be null, and so may each entry, e.g.
                // [null, {...}] gives a two-item list whose first item is null.
                0 -> _comments_1 = TypenameAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> _errors_2 = TypedNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                2 -> _success_3 = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // errors and success use !!, so a response missing either key throws a
        // NullPointerException here rather than building a partial object.
        return CommentDeleteMutation.CommentDelete(
            comments = _comments_1,
            errors = _errors_2!!,
            success = _success_3!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDeleteMutation.CommentDelete
    ) {
        writer.name("comments")
        TypenameAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.comments)
        writer.name("errors")
        TypedNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.errors)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}

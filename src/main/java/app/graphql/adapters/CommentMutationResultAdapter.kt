/*
 * Converts CommentLikeMutation.CommentLike, the result of the like mutation: a list of errors, a
 * required success flag and an optional comment. Errors are delegated to TypenameAdapter3 and the
 * comment to TypedWrapperAdapter. Both are wrapped with obj(true), which buffers each object
 * before handing it on. Unlike the other adapters here, two of the fields are mandatory.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentLikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentMutationResultAdapter : Adapter<CommentLikeMutation.CommentLike> {
    val RESPONSE_NAMES = listOf("errors", "success", "comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentLikeMutation.CommentLike {
        var errors: List<CommentLikeMutation.Error>? = null
        var success: Boolean? = null
        var comment: CommentLikeMutation.Comment? = null

        // When the object ends, errors and success are forced with !!, so a response lacking
        // either key throws NullPointerException. The comment key may be missing and then stays
        // null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() is used without nullable(), so this value is expected to be a JSON array.
                0 -> errors = TypenameAdapter3.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> comment = TypedWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return CommentLikeMutation.CommentLike(
                    errors = errors!!,
                    success = success!!,
                    comment = comment
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentLikeMutation.CommentLike) {
        writer.name("errors")
        TypenameAdapter3.obj(true).list().toJson(writer, customScalarAdapters, value.errors)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("comment")
        TypedWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.comment)
    }
}

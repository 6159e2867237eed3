/*
 * Reads and writes CommentUnlikeMutation.CommentUnlike. Its errors list and success flag are
 * required, and its comment is optional. fromJson gathers the three fields and then builds the
 * result. toJson writes them back in the same order. Both nested adapters are wrapped with
 * obj(true), which asks the object wrapper to buffer each object before the inner adapter reads
 * it.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentUnlikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentResultAdapter : Adapter<CommentUnlikeMutation.CommentUnlike> {
    val RESPONSE_NAMES = listOf("errors", "success", "comment")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommentUnlikeMutation.CommentUnlike {
        var errors: List<CommentUnlikeMutation.Error>? = null
        var success: Boolean? = null
        var comment: CommentUnlikeMutation.Comment? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Neither the list nor its entries carry a nullable() wrapper, so a JSON null for
                // errors, or for any entry in it, is not accepted here.
                0 -> errors = TypedFragmentAdapter2
                    .obj(true)
                    .list()
                    .fromJson(reader, customScalarAdapters)

                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)

                2 -> comment =
                    TypedProfileAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // The !! operators turn a missing errors or success field into a NullPointerException.
        // Only comment may stay null.
        return CommentUnlikeMutation.CommentUnlike(errors!!, success!!, comment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentUnlikeMutation.CommentUnlike
    ) {
        writer.name("errors")
        TypedFragmentAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.errors)

        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

        writer.name("comment")
        TypedProfileAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.comment)
    }
}

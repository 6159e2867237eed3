/*
 * Parses and writes the top-level data of CommentLikeMutation, whose only field is commentLike.
 * That field is delegated to CommentMutationResultAdapter, wrapped with obj(false) to open and
 * close the nested object and with nullable() so a JSON null becomes a null commentLike.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentLikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentLikeAdapter : Adapter<CommentLikeMutation.Data> {
    val RESPONSE_NAMES = listOf("commentLike")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentLikeMutation.Data {
        var commentLike: CommentLikeMutation.CommentLike? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the commentLike key is absent, the result carries null, the same as an
                // explicit null.
                0 -> commentLike = CommentMutationResultAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> return CommentLikeMutation.Data(commentLike = commentLike)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentLikeMutation.Data) {
        writer.name("commentLike")
        // Writing uses the same wrapper chain as reading, so the output can be read back by
        // fromJson.
        CommentMutationResultAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.commentLike)
    }
}

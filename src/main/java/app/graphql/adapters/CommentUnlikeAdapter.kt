/*
 * Acts as the data adapter for CommentUnlikeMutation. It reads the single commentUnlike field,
 * hands that object to CommentResultAdapter, and wraps the result in Data. A JSON null or a
 * missing field gives Data with a null commentUnlike. Only a present object therefore reaches the
 * required-field checks inside CommentResultAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentUnlikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentUnlikeAdapter : Adapter<CommentUnlikeMutation.Data> {
    val RESPONSE_NAMES = listOf("commentUnlike")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommentUnlikeMutation.Data {
        var commentUnlike: CommentUnlikeMutation.CommentUnlike? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commentUnlike =
                    CommentResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return CommentUnlikeMutation.Data(commentUnlike)
    }

    /**
     * Writes the one field, using JSON null when commentUnlike is null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentUnlikeMutation.Data
    ) {
        writer.name("commentUnlike")
        CommentResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.commentUnlike)
    }
}

/*
 * Maps the top-level "commentDelete" member of CommentDeleteMutation.Data and hands the nested
 * object to CommentsAdapter3. Both directions wrap that adapter with obj(false).nullable(), so a
 * JSON null becomes a null commentDelete. Any other value is opened and closed as an object around
 * CommentsAdapter3's own key loop.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentDeleteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentDeleteAdapter : Adapter<CommentDeleteMutation.Data> {
    val RESPONSE_NAMES = listOf("commentDelete")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDeleteMutation.Data {
        var _commentDelete_1: CommentDeleteMutation.CommentDelete? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads the nested object directly from the stream without buffering it
                // first, and the chain must match the one in toJson for the value to round-trip.
                0 -> _commentDelete_1 = CommentsAdapter3.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CommentDeleteMutation.Data(
            commentDelete = _commentDelete_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDeleteMutation.Data
    ) {
        writer.name("commentDelete")
        CommentsAdapter3.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.commentDelete)
    }
}

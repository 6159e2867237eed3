/*
 * Reads and writes the commentCreate mutation's data. Its single nullable commentCreate object is
 * passed to CommentsAdapter2, wrapped by obj(false) to handle the object's braces and by
 * nullable() to accept JSON null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentCreateMutation.CommentCreate
import com.eldetec.gg.allstar.CommentCreateMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentCreateAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("commentCreate")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var commentCreate: CommentCreate? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // obj(false) reads the nested object straight from the stream without buffering it. A
            // JSON null and an absent key both leave commentCreate null.
            commentCreate = CommentsAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        }
        return Data(
            commentCreate = commentCreate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("commentCreate")
        CommentsAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.commentCreate)
    }
}

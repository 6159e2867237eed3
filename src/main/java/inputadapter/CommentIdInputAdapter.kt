/*
 * Writes a DeleteInput into a GraphQL request as clipId then commentId, both plain strings. It
 * emits names and values only, so the caller opens and closes the JSON object. fromJson throws,
 * because this type is never decoded.
 */
package inputadapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.input.DeleteInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
object CommentIdInputAdapter : Adapter<DeleteInput> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteInput) {
        value as DeleteInput
        // Both keys are written every time, since neither field is optional.
        writer.name("clipId")
        (StringAdapter ).toJson(writer, customScalarAdapters, value.clipId  )
        writer.name("commentId")
        (StringAdapter ).toJson(writer, customScalarAdapters, value.commentId )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteInput {
        throw IllegalStateException("Input type used in output position")
    }
}

/*
 * Writes a CommentInput into a GraphQL request. clipId and text are always written, followed by
 * replyTo when it is set. It writes names and values only, so the caller supplies the enclosing
 * object. fromJson throws, because the type is never read back.
 */
package inputadapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.input.CommentInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
object ReplyInputAdapter : Adapter<CommentInput> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentInput) {
        value as CommentInput
        // clipId and text go through StringAdapter, which takes non-null strings, so both keys
        // appear in every output.
        writer.name("clipId")
        (StringAdapter ).toJson(writer, customScalarAdapters, value.clipId  )
        writer.name("text")
        (StringAdapter ).toJson(writer, customScalarAdapters, value.text )
        val replyTo=value.replyTo
        // replyTo is written only when it is Optional.Present; otherwise the key is left out entirely.
        if (replyTo is Optional.Present) {
            writer.name("replyTo")
            // present() unwraps the Optional, so Present(null) writes replyTo as a JSON null.
            val dollarHash=NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, replyTo)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentInput {
        throw IllegalStateException("Input type used in output position")
    }
}

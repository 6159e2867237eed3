/*
 * Writes a ReactionInput into a GraphQL request, emitting clipId and reaction only when they are
 * set. It writes names and values but no braces, so the caller must open the JSON object first and
 * close it after. Reading throws, because this is an input type.
 */
package inputadapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.input.ReactionInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
object ReactionInputAdapter : Adapter<ReactionInput> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionInput) {
        value as ReactionInput
        val clipId=value.clipId
        // Each field is written only when it is Optional.Present; otherwise its key is omitted.
        if (clipId is Optional.Present) {
            writer.name("clipId")
            // present() unwraps the Present value, so Present(null) writes clipId as a JSON null
            // rather than leaving the key out.
            val dollarHash=NullableStringAdapter.present()
            dollarHash.toJson(writer, customScalarAdapters, clipId)
        }

        val reaction=value.reaction
        if (reaction is Optional.Present) {
            writer.name("reaction")
            // The reaction value is written through ReactionAdapter, wrapped first by nullable(), then
            // by present().
            val dollarHash= ReactionAdapter.nullable().present()
            // A non-null reaction reaches ReactionAdapter, which writes its rawValue string;
            // Present(null) becomes a JSON null.
            dollarHash.toJson(writer, customScalarAdapters, reaction)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionInput {
        throw IllegalStateException("Input type used in output position")
    }
}

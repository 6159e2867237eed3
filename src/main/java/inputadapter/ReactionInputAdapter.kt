package inputadapter

import app.json.JsonWriter
import app.graphql.input.ReactionInput
import app.media.ModeDispatcher
import com.apollographql.apollo3.api.B_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2

object ReactionInputAdapter : b_2 {
    override fun O(writer:JsonWriter, customScalarAdapters:l_2, value:Any) {
        value as ReactionInput
        val clipId=value.clipId
        // Each field is written only when it is B_2.b_2; otherwise its key is omitted.
        if (clipId is B_2.b_2) {
            writer.r2("clipId")
            val dollarHash=d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, clipId)
        }

        val reaction=value.reaction
        if (reaction is B_2.b_2) {
            writer.r2("reaction")
            // The reaction value is written through ReactionAdapter, wrapped first by d_2.b, then
            // by d_2.d.
            val dollarHash= d_2.d( d_2.b(ReactionAdapter) )
            dollarHash.O(writer, customScalarAdapters, reaction)
        }
    }

    /**
     * Input types are write-only; reading always throws.
     */
    override fun j0(reader:JsonReader, customScalarAdapters:l_2):Any {
        throw ModeDispatcher.unexpectedValue(reader , "reader" , customScalarAdapters , "customScalarAdapters" , "Input type used in output position" )
    }
}

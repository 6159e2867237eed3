package inputadapter

import app.json.JsonWriter
import app.graphql.input.CommentInput
import app.media.ModeDispatcher
import com.apollographql.apollo3.api.B_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2

object ReplyInputAdapter : b_2 {
    override fun O(writer:JsonWriter, customScalarAdapters:l_2, value:Any) {
        // Unchecked cast; any value other than CommentInput throws ClassCastException.
        value as CommentInput
        writer.r2("clipId")
        (d_2.a ).O(writer, customScalarAdapters, value.clipId  )
        writer.r2("text")
        (d_2.a ).O(writer, customScalarAdapters, value.text )
        val replyTo=value.replyTo
        // replyTo is written only when it is B_2.b_2; otherwise the key is left out entirely.
        if (replyTo is B_2.b_2) {
            writer.r2("replyTo")
            val dollarHash=d_2.d( d_2.d )
            dollarHash.O(writer, customScalarAdapters, replyTo)
        }
    }

    override fun j0(reader:JsonReader, customScalarAdapters:l_2):Any {
        // Input types are write-only; reading always throws.
        throw ModeDispatcher.unexpectedValue(reader , "reader" , customScalarAdapters , "customScalarAdapters" , "Input type used in output position" )
    }
}

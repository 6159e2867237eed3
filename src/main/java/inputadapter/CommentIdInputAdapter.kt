package inputadapter

import app.json.JsonWriter
import app.graphql.input.DeleteInput
import app.media.ModeDispatcher
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2

object CommentIdInputAdapter : b_2 {
    override fun O(writer:JsonWriter, customScalarAdapters:l_2, value:Any) {
        // Unchecked cast; any value other than DeleteInput throws ClassCastException.
        value as DeleteInput
        // Both keys are always written, clipId first.
        writer.r2("clipId")
        (d_2.a ).O(writer, customScalarAdapters, value.clipId  )
        writer.r2("commentId")
        (d_2.a ).O(writer, customScalarAdapters, value.commentId )
    }

    /**
     * Input types are write-only; reading always throws.
     */
    override fun j0(reader:JsonReader, customScalarAdapters:l_2):Any {
        throw ModeDispatcher.unexpectedValue(reader , "reader" , customScalarAdapters , "customScalarAdapters" , "Input type used in output position" )
    }
}

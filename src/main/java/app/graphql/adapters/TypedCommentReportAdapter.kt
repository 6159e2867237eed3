/*
 * Reads and writes CommentReportMutation.Error, which pairs the object's __typename with an error
 * fragment that ErrorAdapter parses from the same JSON object. fromJson makes two passes: first it
 * picks out __typename, then it rewinds and lets ErrorAdapter read the object from its start.
 * toJson writes __typename and then hands the writer to ErrorAdapter, and it opens no object of
 * its own.
 */
package app.graphql.adapters

import app.allstar.dto.ErrorAdapter
import com.eldetec.gg.allstar.CommentReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedCommentReportAdapter : Adapter<CommentReportMutation.Error> {

    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentReportMutation.Error {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Start over so the fragment adapter sees the whole object
        reader.rewind()

        val errorFragment = ErrorAdapter.fromJson(reader, customScalarAdapters)
        return CommentReportMutation.Error(
            __typename = typename!!,
            errorFragment = errorFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentReportMutation.Error,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ErrorAdapter.toJson(
            writer,
            customScalarAdapters,
            value.errorFragment
        )
    }
}

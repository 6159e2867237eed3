/*
 * Reads and writes the error object of CommentUnlikeMutation as its __typename plus a fragment
 * that ErrorAdapter parses from the same JSON object. fromJson makes two passes over that object:
 * first for the type name, then, after rewind, for the fragment. toJson writes the type name and
 * then lets ErrorAdapter add its fields to the same object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentUnlikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.allstar.dto.ErrorAdapter
import com.apollographql.apollo3.api.json.JsonWriter
object TypedFragmentAdapter2 : Adapter<CommentUnlikeMutation.Error> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentUnlikeMutation.Error {
        var typename: String? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // The fragment reads its fields from the start of the same object.
        reader.rewind()
        val errorFragment = ErrorAdapter.fromJson(reader, customScalarAdapters)

        return CommentUnlikeMutation.Error(
            __typename = typename!!,
            errorFragment = errorFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentUnlikeMutation.Error) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ErrorAdapter.toJson(writer, customScalarAdapters, value.errorFragment)
    }
}

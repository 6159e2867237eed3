/*
 * Builds CommentLikeMutation.Error by reading __typename first and then reading the same object
 * again with ErrorAdapter to fill errorFragment. Writing follows the same order, with the typename
 * first and then the fragment's fields.
 */
package app.graphql.adapters

import app.allstar.dto.ErrorAdapter
import com.eldetec.gg.allstar.CommentLikeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter3 : Adapter<CommentLikeMutation.Error> {
    val FIELD_NAMES = listOf<String>(
        "__typename",
    )

    /**
     * The reader must support rewind, which holds when the caller wraps this adapter with
     * obj(true). __typename is required, and if it is absent the !! throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentLikeMutation.Error {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        val errorFragment = ErrorAdapter.fromJson(reader, customScalarAdapters)
        return CommentLikeMutation.Error(
            __typename = __typename!!,
            errorFragment = errorFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CommentLikeMutation.Error,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val obj_errorFragment = value.errorFragment
        // ErrorAdapter writes onto the same writer, inside the same enclosing object that already
        // holds __typename.
        ErrorAdapter.toJson(writer, customScalarAdapters, obj_errorFragment)
    }
}

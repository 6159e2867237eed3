/*
 * Maps CommentsQuery's Error to and from JSON by handling its __typename directly and passing the
 * same object to ErrorAdapter, whose result is kept as errorFragment.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.allstar.dto.ErrorAdapter
import com.eldetec.gg.allstar.CommentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypedValueAdapter : Adapter<CommentsQuery.Error> {
    val FIELD_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentsQuery.Error) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ErrorAdapter.toJson(writer, customScalarAdapters, value.errorFragment)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentsQuery.Error {
        var _typename: String? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop has already consumed every key, so going back to the object's start lets
        // ErrorAdapter read those keys again; this needs a reader that supports rewind.
        reader.rewind()
        val errorFragment = ErrorAdapter.fromJson(reader, customScalarAdapters)
        // A response without __typename makes the !! throw a NullPointerException.
        return CommentsQuery.Error(_typename!!, errorFragment)
    }
}

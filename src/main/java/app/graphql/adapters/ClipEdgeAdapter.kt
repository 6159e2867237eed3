/*
 * Converts a MeQuery.User between JSON and Kotlin with a two-pass read. It reads __typename first,
 * then rewinds so that UserAdapter.readUser parses the fragment from the same object. Writing puts
 * __typename and UserAdapter's fields into one object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import app.allstar.dto.UserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipEdgeAdapter : Adapter<MeQuery.User> {
    val fieldNames = listOf("__typename")

    /**
     * The loop ends as soon as selectName stops returning 0. The caller must pass a reader that
     * supports rewind().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.User {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object again
        reader.rewind()
        val fragment = UserAdapter.readUser(reader, customScalarAdapters)

        // Without a __typename key the !! throws, so that key is required.
        return MeQuery.User(
            __typename!!, fragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeQuery.User
    ) {
        // The object is not opened or closed here, so the caller must already have begun it.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserAdapter.writeUser(writer, customScalarAdapters, value.userFragment)
    }
}

/*
 * Reads the clip's user object the same way ClipCardsWrapperAdapter reads mobile entries. It takes
 * __typename, rewinds the buffered object and hands the whole object to UserAdapter.readUser, then
 * wraps both results in ClipFragment.User. toJson mirrors this with writeUser.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipItemAdapter : Adapter<ClipFragment.User> {
    val RESPONSE_NAMES = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.User {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // This needs the buffered reader that ClipAdapter's obj(true) supplies; without it, the
        // second read cannot start over at the object's first name.
        reader.rewind()
        val userFragment = UserAdapter.readUser(reader, customScalarAdapters)
        // Fails with a NullPointerException if no __typename key was present.
        return ClipFragment.User(typename!!, userFragment)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.User
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserAdapter.writeUser(writer, customScalarAdapters, value.userFragment)
    }
}

/*
 * Converts a user-profile user between JSON and GetUserProfileQuery.User. The user pairs the
 * __typename with a user fragment that UserAdapter writes into and reads from the same JSON
 * object.
 */
package app.graphql.adapters

import app.allstar.dto.UserAdapter
import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRefAdapter : Adapter<GetUserProfileQuery.User> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserProfileQuery.User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserAdapter.RESPONSE_NAMES
        // writeUser is called with no key written before it, so the fragment's fields sit beside
        // __typename in one object.
        UserAdapter.writeUser(writer, customScalarAdapters, value.userFragment)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.User {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // the fragment is read from the start of the same object
        reader.rewind()
        val userFragment = UserAdapter.readUser(reader, customScalarAdapters)

        // If the object had no "__typename", typename!! throws.
        return GetUserProfileQuery.User(typename!!, userFragment)
    }
}

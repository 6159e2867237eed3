/*
 * Builds ToggleCommentsUserMutation.ToggleCommentsUserInfo from a single JSON object in two
 * passes. First it scans for __typename, then it rewinds and lets UserAdapter parse the fragment
 * fields of that same object. toJson mirrors this by writing __typename and then letting
 * UserAdapter write into the same open object.
 */
package app.graphql.adapters

import app.allstar.dto.UserAdapter
import com.eldetec.gg.allstar.ToggleCommentsUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<ToggleCommentsUserMutation.ToggleCommentsUserInfo> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsUserMutation.ToggleCommentsUserInfo {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is the non-null string adapter, so a JSON null __typename fails
                // here instead of yielding null.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val userFragment = UserAdapter.fromJson(reader, customScalarAdapters)

        // If the response has no __typename key, the !! on the first argument throws a
        // NullPointerException.
        return ToggleCommentsUserMutation.ToggleCommentsUserInfo(
            __typename!!,
            userFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsUserMutation.ToggleCommentsUserInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        UserAdapter.toJson(writer, customScalarAdapters, value.userFragment)
    }
}

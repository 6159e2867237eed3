/*
 * Converts GetExtraUserInfoQuery.Profile, a username and a createdDate both held as nullable
 * strings, between JSON and the model. fromJson collects them in any order until the reader
 * reports no more names. toJson writes both keys in a fixed order. The caller opens and closes the
 * object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetExtraUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserInfoAdapter : Adapter<GetExtraUserInfoQuery.Profile> {
    /**
     * Index 0 maps to username and index 1 to createdDate in the when below.
     */
    val RESPONSE_NAMES = listOf("username", "createdDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetExtraUserInfoQuery.Profile {
        var username: String? = null
        var createdDate: String? = null

        // createdDate is read as a raw string with no date parsing, so its format is whatever the
        // JSON holds. An absent key leaves it null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return GetExtraUserInfoQuery.Profile(
                    username = username,
                    createdDate = createdDate
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetExtraUserInfoQuery.Profile) {
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    }
}

/*
 * Reads and writes the top-level response data of GetUserProfileQuery. That data object has the
 * single field userProfile, which goes through UserDataAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserProfileQueryAdapter : Adapter<GetUserProfileQuery.Data> {
    val FIELD_NAMES = listOf<String>(
        "userProfile",
    )

    /**
     * A name outside FIELD_NAMES sets nothing. A missing or null userProfile yields
     * Data(userProfile = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.Data {
        var userProfile: GetUserProfileQuery.UserProfile? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> userProfile = UserDataAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetUserProfileQuery.Data(
            userProfile = userProfile,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetUserProfileQuery.Data,
    ) {
        writer.name("userProfile")
        UserDataAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.userProfile)
    }
}

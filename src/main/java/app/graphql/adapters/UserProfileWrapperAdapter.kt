/*
 * Converts the root data of GetExtraUserInfoQuery, which holds one optional userProfile object.
 * Both directions hand the profile's contents to StatsProfileAdapter through obj() and nullable().
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetExtraUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the root response object of [GetExtraUserInfoQuery].
 */
object UserProfileWrapperAdapter : Adapter<GetExtraUserInfoQuery.Data> {
    val fieldNames = listOf("userProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetExtraUserInfoQuery.Data {
        var userProfile: GetExtraUserInfoQuery.UserProfile? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // A JSON null and a missing userProfile key both leave userProfile null, and Data
                // is still built.
                0 -> userProfile =
                    StatsProfileAdapter.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetExtraUserInfoQuery.Data(
            userProfile
        )
    }

    /**
     * The same wrapped adapter is used on write, so a null profile is written as JSON null under
     * "userProfile".
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetExtraUserInfoQuery.Data) {
        writer.name("userProfile")
        StatsProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userProfile)
    }
}

/*
 * Combines a user's stats and profile for GetExtraUserInfoQuery into
 * GetExtraUserInfoQuery.UserProfile. Each nested object is read and written through its own
 * adapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetExtraUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StatsProfileAdapter : Adapter<GetExtraUserInfoQuery.UserProfile> {
    val FIELD_NAMES = listOf<String>(
        "stats",
        "profile",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetExtraUserInfoQuery.UserProfile {
        var stats: GetExtraUserInfoQuery.Stats? = null
        var profile: GetExtraUserInfoQuery.Profile? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // stats and profile are independent: either may be absent or null without
                // affecting the other. Each is read inside a non-buffered obj() wrapper.
                0 -> stats = ClipStatsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> profile = UserInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetExtraUserInfoQuery.UserProfile(
            stats = stats,
            profile = profile,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetExtraUserInfoQuery.UserProfile,
    ) {
        // The output always carries both names, with null for a missing object. So input that
        // omitted a field is written back with that field present as null.
        writer.name("stats")
        ClipStatsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.stats)
        writer.name("profile")
        UserInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.profile)
    }
}

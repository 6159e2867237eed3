/*
 * Converts the user profile of GetUserProfileQuery, made of three optional objects: profile
 * through AccountDataAdapter, stats through StatsAdapter and user through TypedRefAdapter. Each is
 * wrapped in nullable(), so any of them may be JSON null, and an absent key also leaves that field
 * null. toJson writes all three keys in list order, and fromJson takes them in any order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response Adapter for UserData
 */
object UserDataAdapter : com.apollographql.apollo3.api.Adapter<GetUserProfileQuery.UserProfile> {
    val RESPONSE_NAMES = listOf("profile", "stats", "user")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: GetUserProfileQuery.UserProfile
    ) {
        writer.name("profile")
        app.graphql.adapters.AccountDataAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.profile)
        writer.name("stats")
        app.graphql.adapters.StatsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.stats)
        writer.name("user")
        // Only user uses obj(true), the buffered object form, in both toJson and fromJson, while
        // profile and stats use obj(false).
        app.graphql.adapters.TypedRefAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.user)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): GetUserProfileQuery.UserProfile {
        var profile: GetUserProfileQuery.Profile? = null
        var stats: GetUserProfileQuery.Stats? = null
        var user: GetUserProfileQuery.User? = null
        // For {"stats":null,"user":{...}} selectName yields 1 and then 2, so stats ends up null,
        // user is set, and profile stays null because its key was never seen.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> profile = app.graphql.adapters.AccountDataAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                1 -> stats = app.graphql.adapters.StatsAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                2 -> user = app.graphql.adapters.TypedRefAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetUserProfileQuery.UserProfile(
            profile = profile,
            stats = stats,
            user = user
        )
    }
}

/*
 * Handles MyFollowersQuery.MyFollowing, whose single profiles field is an optional nested object
 * parsed by FollowersAdapter. FollowersAdapter is wrapped in obj so that it runs inside the nested
 * object's braces, and in nullable so that a JSON null profiles value gives null. Data flows from
 * here through FollowersAdapter down to each follower that UserAdapter2 handles.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Адаптер для MyFollowersQuery.MyFollowing
 */
object ProfilesDataAdapter : Adapter<MyFollowersQuery.MyFollowing> {
    private val RESPONSE_NAMES = listOf(
        "profiles",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.MyFollowing {
        var _profiles: MyFollowersQuery.Profiles? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _profiles = FollowersAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent profiles key leaves profiles null in the result.
        return MyFollowersQuery.MyFollowing(_profiles)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowersQuery.MyFollowing) {
        writer.name("profiles")
        FollowersAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.profiles)
    }
}

/*
 * Decodes MyFollowingQuery.MyFollowing, the object holding a nullable "profiles" member, and
 * encodes it back. It is the middle step of a chain: this adapter opens profiles through
 * FollowingAdapter.obj(false).nullable(), and FollowingAdapter in turn reads the following list
 * with UserSummaryAdapter4.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProfilesAdapter2 : Adapter<MyFollowingQuery.MyFollowing> {
    val RESPONSE_NAMES = listOf("profiles")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowingQuery.MyFollowing {
        var _profiles_1: MyFollowingQuery.Profiles? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null for profiles yields null without calling FollowingAdapter.
                0 -> _profiles_1 = FollowingAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return MyFollowingQuery.MyFollowing(
            profiles = _profiles_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowingQuery.MyFollowing
    ) {
        writer.name("profiles")
        // Same wrapper order as fromJson; changing one side alone breaks the round trip.
        FollowingAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.profiles)
    }
}

/*
 * Reads and writes MyFollowCountsQuery.MyFollowing, which holds only the optional profiles object;
 * CountAdapter parses the contents of profiles. It sits between MyFollowingAdapter2 above and
 * CountAdapter below.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.MyFollowCountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Nested object: MyFollowing
object ProfilesAdapter : Adapter<MyFollowCountsQuery.MyFollowing> {
    val RESPONSE_NAMES = listOf("profiles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowCountsQuery.MyFollowing {
        var profiles: MyFollowCountsQuery.Profiles? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) opens and closes the nested object around CountAdapter's loop, and
                // nullable() turns a JSON null into a null profiles without entering it.
                0 -> profiles = CountAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MyFollowCountsQuery.MyFollowing(profiles)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowCountsQuery.MyFollowing) {
        writer.name("profiles")
        CountAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.profiles)
    }
}

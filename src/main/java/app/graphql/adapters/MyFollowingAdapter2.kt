/*
 * Root adapter for MyFollowCountsQuery data. It reads the optional myFollowing object and hands it
 * to ProfilesAdapter, which passes profiles to CountAdapter, which passes count to
 * FollowCountsAdapter. Each level is optional, so a null anywhere along that path stops parsing at
 * that level and leaves the deeper values absent.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.MyFollowCountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Root adapter for MyFollowCountsData
object MyFollowingAdapter2 : Adapter<MyFollowCountsQuery.MyFollowCountsData> {
    val RESPONSE_NAMES = listOf("myFollowing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowCountsQuery.MyFollowCountsData {
        var myFollowing: MyFollowCountsQuery.MyFollowing? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> myFollowing = ProfilesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MyFollowCountsQuery.MyFollowCountsData(myFollowing)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowCountsQuery.MyFollowCountsData) {
        writer.name("myFollowing")
        // The JSON key is myFollowing, but the Kotlin property written from here is following.
        ProfilesAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.following)
    }
}

/*
 * Reads and writes the followers field of MyFollowersQuery.Profiles and hands each entry to
 * UserAdapter2. The adapter chain is built from the inside out: obj wraps UserAdapter2 so each
 * entry is read as a nested JSON object, list turns that into an array adapter, and nullable lets
 * the whole array be JSON null. fromJson and toJson build the same chain, so a change to one must
 * be made in the other too.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Адаптер для MyFollowersQuery.Profiles
 */
object FollowersAdapter : Adapter<MyFollowersQuery.Profiles> {
    private val RESPONSE_NAMES = listOf(
        "followers",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.Profiles {
        var _followers: List<MyFollowersQuery.Follower>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The followers list is nullable, its entries are not; entries are parsed by
                // UserAdapter2 as nested objects.
                0 -> _followers = UserAdapter2.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the followers key never appears, the model gets a null list rather than an empty one.
        return MyFollowersQuery.Profiles(_followers)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowersQuery.Profiles) {
        writer.name("followers")
        UserAdapter2.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.followers)
    }
}

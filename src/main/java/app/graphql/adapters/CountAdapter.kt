/*
 * Reads and writes MyFollowCountsQuery.Profiles, an object with one optional count field whose
 * contents FollowCountsAdapter handles. ProfilesAdapter calls it for the profiles key, one level
 * below MyFollowingAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.MyFollowCountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Nested object: Profiles
object CountAdapter : Adapter<MyFollowCountsQuery.Profiles> {
    val RESPONSE_NAMES = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowCountsQuery.Profiles {
        var count: MyFollowCountsQuery.Count? = null

        while (true) {
            // Any index other than 0 ends the loop, so a missing count leaves it null rather than
            // failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = FollowCountsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MyFollowCountsQuery.Profiles(count)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowCountsQuery.Profiles) {
        // Only the field is written here; the enclosing braces come from the obj(false) wrapper
        // that the caller uses.
        writer.name("count")
        FollowCountsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.count)
    }
}

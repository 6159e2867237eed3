/*
 * Reads and writes the data of a follow/unfollow mutation: a single boolean under "followUnfollow"
 * that, unlike the other fields in these adapters, is required.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FollowUnfollowUserMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FollowAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf(
        "followUnfollow",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var followUnfollow: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> followUnfollow = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never appeared, followUnfollow is still null and the !! throws
        // NullPointerException, so a response without it fails to parse.
        return Data(followUnfollow!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("followUnfollow")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.followUnfollow)
    }
}

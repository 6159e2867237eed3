/*
 * Converts the top-level data of FollowingClipsQuery to and from FollowingClipsQuery.Data. The
 * single "myFollowing" object is handed to ClipListAdapter, which in turn hands "clips" to
 * ClipsDataAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FollowingClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MyFollowingAdapter : Adapter<FollowingClipsQuery.Data> {
    val RESPONSE_NAMES = listOf("myFollowing")

    /**
     * A response such as {"myFollowing": null}, or one without that key, yields Data with
     * myFollowing null. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowingClipsQuery.Data {
        var myFollowing: FollowingClipsQuery.MyFollowing? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> myFollowing = ClipListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    return FollowingClipsQuery.Data(
                        myFollowing = myFollowing,
                    )
                }
            }
        }
    }

    /**
     * The nested object is written through the same obj().nullable() chain used when reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowingClipsQuery.Data) {
        writer.name("myFollowing")
        ClipListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.myFollowing)
    }
}

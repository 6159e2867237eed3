/*
 * Converts the myFollowing object of FollowingClipsQuery, which holds the single field "clips", to
 * and from FollowingClipsQuery.MyFollowing, handing the nested object to ClipsDataAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FollowingClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipListAdapter : Adapter<FollowingClipsQuery.MyFollowing> {
    val RESPONSE_NAMES = listOf("clips")

    /**
     * selectName skips other keys. When the object ends, the result is built from whatever was
     * read, so both a missing key and "clips": null give clips = null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowingClipsQuery.MyFollowing {
        var clips: FollowingClipsQuery.Clips? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> clips = ClipsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    return FollowingClipsQuery.MyFollowing(
                        clips = clips,
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowingClipsQuery.MyFollowing) {
        writer.name("clips")
        ClipsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.clips)
    }
}

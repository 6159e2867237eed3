/*
 * Reads and writes the FollowingClipsQuery.Clips wrapper. Its only field, "data", is a nullable
 * list of ClipItem objects that ClipAdapter handles.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FollowingClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipsDataAdapter : Adapter<FollowingClipsQuery.Clips> {
    val fieldNames = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowingClipsQuery.Clips {
        var data: List<FollowingClipsQuery.ClipItem>? = null
        // The loop runs while the next name is "data". A missing key leaves data null, and a JSON
        // null value also gives null through nullable().
        while (reader.selectName(fieldNames) == 0) {
            // obj(true) buffers each list element so ClipAdapter can rewind and read it twice.
            // Unlike FeedDataAdapter's list, the elements themselves carry no nullable() wrapper.
            data = ClipAdapter
                .obj(true)
                .list()
                .nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return FollowingClipsQuery.Clips(data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FollowingClipsQuery.Clips
    ) {
        // The "data" key is always written, as null when value.data is null.
        writer.name("data")
        ClipAdapter
            .obj(true)
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}

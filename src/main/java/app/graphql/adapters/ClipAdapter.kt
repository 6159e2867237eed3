/*
 * Converts one FollowingClipsQuery.ClipItem between JSON and Kotlin. It reads __typename first,
 * then rewinds so that ClipFragmentAdapter parses the fragment from the same object. Writing emits
 * __typename and then lets the fragment adapter add its own fields to that object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FollowingClipsQuery
import app.allstar.dto.ClipAdapter as ClipFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipAdapter : Adapter<FollowingClipsQuery.ClipItem> {
    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowingClipsQuery.ClipItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object again
        reader.rewind()
        // The rewind above needs a reader that can read the object a second time. ClipsDataAdapter
        // gives it one by wrapping this adapter in obj(true).
        val fragment = ClipFragmentAdapter.fromJson(reader, customScalarAdapters)

        // If no __typename key was read, the !! throws, so that key is required.
        return FollowingClipsQuery.ClipItem(
            __typename!!, fragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FollowingClipsQuery.ClipItem
    ) {
        // No beginObject or endObject is written here: the obj(true) wrapper in ClipsDataAdapter
        // opens and closes the object, and the fragment fields follow __typename inside it.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ClipFragmentAdapter.toJson(writer, customScalarAdapters, value.clipFragment)
    }
}

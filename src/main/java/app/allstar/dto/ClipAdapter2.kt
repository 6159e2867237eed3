/*
 * Converts a comment's clip reference between JSON and CommentFragment.Clip, carrying only its
 * _id. CommentFragmentAdapter calls it through obj(false).nullable(), and those wrappers handle
 * the object's braces and a null clip.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ClipAdapter2 : Adapter<CommentFragment.Clip> {
    val responseNames: List<String> = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentFragment.Clip {
        var clipId: kotlin.String? = null
        // Reads names until selectName returns no handled index. If _id never appears, the clip id
        // stays null.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> clipId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CommentFragment.Clip(clipId)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentFragment.Clip) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}

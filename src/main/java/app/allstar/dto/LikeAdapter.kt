/*
 * Converts one like entry between JSON and CommentFragment.Like, carrying only its _id.
 * CommentFragmentAdapter applies it to each element of the likes array, and the wrapping
 * nullable() handles null elements before this is reached.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object LikeAdapter : Adapter<CommentFragment.Like> {
    val responseNames: List<String> = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentFragment.Like {
        var likeId: kotlin.String? = null
        // Stops at the first result other than index 0. Without _id, the like's id stays null.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> likeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CommentFragment.Like(likeId)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentFragment.Like) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}

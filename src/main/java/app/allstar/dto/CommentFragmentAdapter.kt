/*
 * Decodes a comment object from a JSON reader into CommentFragment and writes one back, handing
 * nested objects to UserAdapter2, LikeAdapter and ClipAdapter2. Decoding keeps each field in a
 * local variable, fills them as names arrive in any order, and builds the data class once no
 * further handled name is found. Encoding writes all nine fields in a fixed order with nulls
 * included, so a field absent on input comes back as an explicit null.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentFragmentAdapter : Adapter<CommentFragment> {
    /**
     * Each name's index here is its case number in fromJson, so adding or reordering a name
     * requires matching changes to the when branches.
     */
    val responseNames: List<String> = listOf("_id", "createdAt", "deletedAt", "text", "path", "pathDepth", "user", "likes",
            "clip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentFragment {
        var commentId: kotlin.String? = null
        var createdAt: kotlin.Any? = null
        var deletedAt: kotlin.Any? = null
        var text: kotlin.String? = null
        var path: kotlin.String? = null
        var pathDepth: kotlin.Int? = null
        var user: CommentFragment.User? = null
        var likes: List<CommentFragment.Like?>? = null
        var clip: CommentFragment.Clip? = null
        // run makes the reader the receiver, so this inside the loop is the reader handed to each
        // field adapter.
        return reader.run {
            while (true) {
                // A repeated name overwrites the earlier value, and a name that never appears
                // leaves its field null.
                when (selectName(responseNames)) {
                    0 -> commentId = NullableStringAdapter.fromJson(this, customScalarAdapters)
                    // createdAt and deletedAt keep whatever JSON value arrives, untyped, instead
                    // of a parsed date.
                    1 -> createdAt = NullableAnyAdapter.fromJson(this, customScalarAdapters)
                    2 -> deletedAt = NullableAnyAdapter.fromJson(this, customScalarAdapters)
                    3 -> text = NullableStringAdapter.fromJson(this, customScalarAdapters)
                    4 -> path = NullableStringAdapter.fromJson(this, customScalarAdapters)
                    5 -> pathDepth = NullableIntAdapter.fromJson(this, customScalarAdapters)
                    // obj(false) opens and closes the nested object around UserAdapter2, and
                    // nullable() returns null for a JSON null without calling it.
                    6 -> user = UserAdapter2.obj(false).nullable().fromJson(this, customScalarAdapters)
                    // The chain reads from the outside in: the outer nullable allows a null list,
                    // list() walks the array, and the inner nullable allows null entries, matching
                    // List<Like?>?.
                    7 -> likes =
                            LikeAdapter.obj(false).nullable().list().nullable().fromJson(this, customScalarAdapters)
                    8 -> clip = ClipAdapter2.obj(false).nullable().fromJson(this, customScalarAdapters)
                    else -> break
                }
            }
            CommentFragment(
                    _id = commentId,
                    createdAt = createdAt,
                    deletedAt = deletedAt,
                    text = text,
                    path = path,
                    pathDepth = pathDepth,
                    user = user,
                    likes = likes,
                    clip = clip
            )
        }
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentFragment
    ) {
        // Writes names and values only, so the enclosing object must already be open on the
        // writer.
        writer.run {
            name("_id")
            NullableStringAdapter.toJson(this, customScalarAdapters,
                    value._id)
            name("createdAt")
            NullableAnyAdapter.toJson(this, customScalarAdapters,
                    value.createdAt)
            name("deletedAt")
            NullableAnyAdapter.toJson(this, customScalarAdapters,
                    value.deletedAt)
            name("text")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.text)
            name("path")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.path)
            name("pathDepth")
            NullableIntAdapter.toJson(this, customScalarAdapters,
                    value.pathDepth)
            name("user")
            UserAdapter2.obj(false).nullable().toJson(this, customScalarAdapters, value.user)
            name("likes")
            LikeAdapter.obj(false).nullable().list().nullable().toJson(this, customScalarAdapters,
                    value.likes)
            name("clip")
            ClipAdapter2.obj(false).nullable().toJson(this, customScalarAdapters, value.clip)
        }
    }
}

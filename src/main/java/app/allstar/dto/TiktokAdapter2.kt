/*
 * Converts a user's linked TikTok account between JSON and CommentFragment.Tiktok, carrying only
 * the avatar. UserAdapter2 reaches it through obj(false).nullable(), which handles the object
 * braces and a null account.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TiktokAdapter2 : Adapter<CommentFragment.Tiktok> {
    val responseNames: List<String> = listOf("avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentFragment.Tiktok {
        var avatar: kotlin.String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CommentFragment.Tiktok(avatar)
    }

    /**
     * Writes only the name and value pair, so the caller must have begun the JSON object. A null
     * avatar is written as an explicit null.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentFragment.Tiktok) {
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

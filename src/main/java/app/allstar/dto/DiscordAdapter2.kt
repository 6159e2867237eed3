/*
 * Converts a user's linked Discord account between JSON and CommentFragment.Discord. It reads
 * avatar and id in whichever order they arrive and writes them back as avatar, then id.
 * UserAdapter2 wraps it in obj(false).nullable() for the object braces and a null account.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object DiscordAdapter2 : Adapter<CommentFragment.Discord> {
    val responseNames: List<String> = listOf("avatar", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentFragment.Discord {
        var avatar: kotlin.String? = null
        var discordId: kotlin.String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> discordId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional, so avatar must stay first and the id second to match the
        // constructor.
        return CommentFragment.Discord(avatar, discordId)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentFragment.Discord) {
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

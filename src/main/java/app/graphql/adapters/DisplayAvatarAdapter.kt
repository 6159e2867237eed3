/*
 * Maps the `Tiktok` object of MyFollowingQuery between JSON and its model. fromJson collects the
 * nullable display_name and avatar strings into locals and builds the object once the reader runs
 * out of matching keys, while toJson writes the same two keys back in fixed order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the `Tiktok` object of [MyFollowingQuery].
 */
object DisplayAvatarAdapter : Adapter<MyFollowingQuery.Tiktok> {
    /**
     * Each name's position is its branch number in fromJson, so reordering this list swaps the two
     * fields.
     */
    val fieldNames = listOf("display_name", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowingQuery.Tiktok {
        var displayName: String? = null
        var avatar: String? = null

        // Ends when selectName returns an index outside the list; a missing or null key leaves its
        // field null.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MyFollowingQuery.Tiktok(
            displayName,
            avatar
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowingQuery.Tiktok) {
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

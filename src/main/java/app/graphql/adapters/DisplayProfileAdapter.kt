/*
 * Converts GetClipQuery's Tiktok, a pair of nullable strings, between JSON and Tiktok. fromJson
 * takes the keys in any order and returns once selectName matches neither name. toJson writes both
 * keys in list order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery.Tiktok
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads GetClipQuery Tiktok. The JSON key "display_name" is stored as display_name.
 */
object DisplayProfileAdapter : Adapter<Tiktok> {
    /**
     * Positions 0 and 1 here are the branches of fromJson's when, so reordering this list swaps
     * which property each key fills.
     */
    val RESPONSE_NAMES = listOf("display_name", "avatar")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tiktok {
        var displayName: String? = null
        var avatar: String? = null
        // A key absent from the JSON leaves its property null, and a repeated key keeps its last
        // value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Tiktok(
                    display_name = displayName,
                    avatar = avatar,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Tiktok,
    ) {
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

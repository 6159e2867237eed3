/*
 * Maps a MyFollowersQuery.Tiktok to and from JSON through two nullable string keys, display_name
 * and avatar. fromJson loops over the object's keys, stores each match in a local variable and
 * builds the model only after the loop ends. toJson always emits both keys and writes null where a
 * value is missing. The reader and writer must already be positioned inside the enclosing object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Адаптер для MyFollowersQuery.Tiktok
 */
object OwnerAdapter : Adapter<MyFollowersQuery.Tiktok> {
    private val RESPONSE_NAMES = listOf(
        "display_name",
        "avatar",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.Tiktok {
        var _display_name: String? = null
        var _avatar: String? = null
        while (true) {
            // Results 0 and 1 follow the order of RESPONSE_NAMES, and any other result ends the
            // loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _display_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyFollowersQuery.Tiktok(_display_name, _avatar)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowersQuery.Tiktok) {
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

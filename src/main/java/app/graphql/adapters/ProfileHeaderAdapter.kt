/*
 * Serialises ClipsQuery.Tiktok as an object with nullable display_name and avatar strings, and
 * parses it back. fromJson stores each recognised key in a local variable and builds the model
 * when selectName stops matching. toJson reads the model's displayName property for the
 * display_name key and writes avatar after it. Neither method begins or ends the JSON object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Адаптер для ClipsQuery.Tiktok
 */
object ProfileHeaderAdapter : Adapter<ClipsQuery.Tiktok> {
    private val RESPONSE_NAMES = listOf(
        "display_name",
        "avatar",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Tiktok {
        var _displayName: String? = null
        var _avatar: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response that lacks either key produces that field as null, not an error.
        return ClipsQuery.Tiktok(_displayName, _avatar)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Tiktok) {
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

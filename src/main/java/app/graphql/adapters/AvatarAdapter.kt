/*
 * Reads and writes AvatarMutation.Data, whose only member "avatar" is a nullable boolean, with the
 * same select-name loop as the other single-field adapters; the braces come from the caller.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.AvatarMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvatarAdapter : Adapter<AvatarMutation.Data> {
    val RESPONSE_NAMES = listOf("avatar")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvatarMutation.Data {
        var _avatar_1: Boolean? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts a JSON null as well as true or false.
                0 -> _avatar_1 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AvatarMutation.Data(
            avatar = _avatar_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvatarMutation.Data
    ) {
        // A null avatar is still written, as an explicit JSON null under this key.
        writer.name("avatar")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

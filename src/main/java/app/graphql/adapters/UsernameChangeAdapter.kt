/*
 * Reads and writes a settings object whose only field is the nullable integer usernameChange.
 * UserAdapter uses it through obj().nullable() for its "settings" field, so this adapter handles
 * only the inside of that object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery.Settings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UsernameChangeAdapter : Adapter<Settings> {
    val RESPONSE_NAMES = listOf(
        "usernameChange",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Settings {
        var usernameChange: Int? = null
        // An absent "usernameChange" leaves the value null, and any index other than 0 ends the
        // loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> usernameChange =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return Settings(usernameChange)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Settings
    ) {
        writer.name("usernameChange")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.usernameChange)
    }
}

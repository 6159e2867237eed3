/*
 * Decodes one entry of a favorite-delete error list into an Error with a message, an ErrorCode and
 * a field name, all three required. The code is carried as a raw string. It is read through
 * ErrorCode.safeValueOf and written back from its rawValue.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FavoriteDeleteMutation.Error
import com.eldetec.gg.allstar.type.ErrorCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserErrorAdapter : Adapter<Error> {
    val RESPONSE_NAMES = listOf("message", "code", "field")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Error {
        var message: String? = null
        var code: ErrorCode? = null
        var field: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                // The !! on nextString() means a null code throws before safeValueOf runs.
                1 -> code = ErrorCode.safeValueOf(reader.nextString()!!)
                2 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Any of the three locals left null by a missing key makes its !! throw, so a partial
        // error object fails the whole errors list.
        return Error(message = message!!, code = code!!, field = field!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Error
    ) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("code")
        writer.value(value.code.rawValue)
        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)
    }
}

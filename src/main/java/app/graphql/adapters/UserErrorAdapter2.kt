/*
 * Maps one error entry of ToggleCommentsUserMutation to and from JSON, with required field, code
 * and message values. The code travels as its raw string and becomes an ErrorCode again when read.
 * All three are checked only after the object has been fully read.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.type.ErrorCode
import com.eldetec.gg.allstar.ToggleCommentsUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object UserErrorAdapter2 : Adapter<ToggleCommentsUserMutation.ErrorInfo> {
    val FIELD_NAMES = listOf("field", "code", "message")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsUserMutation.ErrorInfo) {
        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)
        writer.name("code")
        // The enum is written as its rawValue string, the same form fromJson matches against.
        writer.value(value.code.rawValue)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsUserMutation.ErrorInfo {
        var field: String? = null
        var code: ErrorCode? = null
        var message: String? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // Reads the raw string, then searches every constant's rawValue in turn for a
                    // match.
                    val rawValue = reader.nextString()!!
                    // raw values without a matching constant become UNKNOWN__
                    code = ErrorCode.values().firstOrNull { it.rawValue == rawValue } ?: ErrorCode.UNKNOWN__
                }
                2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any missing key, e.g. {"field":"x","code":"y"} without message, makes the !! throw a
        // NullPointerException.
        return ToggleCommentsUserMutation.ErrorInfo(field!!, code!!, message!!)
    }
}

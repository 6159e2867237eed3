package app.graphql.adapters

import C3.d_2
import com.eldetec.gg.allstar.type.ErrorCode
import com.eldetec.gg.allstar.ToggleCommentsUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Converts one error entry of the toggle-comments mutation. All three fields are required, and
 * code is a server enum.
 */
object UserErrorAdapter2 : Adapter<ToggleCommentsUserMutation.Error> {
    val FIELD_NAMES = listOf("field", "code", "message")

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsUserMutation.Error) {
        writer.r2("field")
        Adapters.a.toJson(writer, customScalarAdapters, value.field)
        writer.r2("code")
        // The enum is written as its raw string, which is what fromJson reads back.
        writer.r0(value.code.rawValue)
        writer.r2("message")
        Adapters.a.toJson(writer, customScalarAdapters, value.message)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsUserMutation.Error {
        var field: String? = null
        var code: ErrorCode? = null
        var message: String? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> field = Adapters.a.fromJson(reader, customScalarAdapters)
                1 -> {
                    // Throws on a JSON null code, because the reader's string result is asserted
                    // non-null.
                    val rawValue = reader.r()!!
                    // raw values without a matching constant become UNKNOWN__
                    code = ErrorCode.values().firstOrNull { it.rawValue == rawValue } ?: ErrorCode.UNKNOWN__
                }
                2 -> message = Adapters.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any of the three keys missing makes this throw rather than build a partial error.
        return ToggleCommentsUserMutation.Error(field!!, code!!, message!!)
    }
}

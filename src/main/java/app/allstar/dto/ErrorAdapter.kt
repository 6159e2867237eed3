/*
 * Maps an error object of message, field and code to ErrorFragment and back; unlike CfAdapter,
 * every field is required on read.
 */
package app.allstar.dto

import com.eldetec.gg.allstar.type.ErrorCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ErrorAdapter : Adapter<ErrorFragment> {
    private val keys = listOf("message", "field", "code")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorFragment {
        var _message: String? = null
        var _field: String? = null
        var _code: ErrorCode? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    // The code must be a non-null string, since a JSON null here fails the !!
                    // before any lookup.
                    val rawValue = reader.nextString()!!
                    // Codes not known to this client map to UNKNOWN__
                    _code = ErrorCode.values().firstOrNull { it.rawValue == rawValue } ?: ErrorCode.UNKNOWN__
                }
                else -> break
            }
        }
        // If message, field or code never appeared, its !! throws, so a partial error object
        // cannot be built.
        return ErrorFragment(message = _message!!, field = _field!!, code = _code!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorFragment) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)
        writer.name("code")
        // Writes the enum's raw string directly rather than through an adapter, mirroring the
        // lookup by rawValue on read.
        writer.value(value.code.rawValue)
    }
}

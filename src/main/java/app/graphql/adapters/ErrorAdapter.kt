/*
 * Maps one FavoriteCreateMutation.Error, made of a message, a field name and an ErrorCode, to and
 * from JSON. PayloadResultAdapter reuses it as the adapter for each element of its errors list.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FavoriteCreateMutation
import com.eldetec.gg.allstar.type.ErrorCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorAdapter : Adapter<FavoriteCreateMutation.Error> {
    val RESPONSE_NAMES = listOf("message", "field", "code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteCreateMutation.Error {
        var message: String? = null
        var field: String? = null
        var code: ErrorCode? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
                // The code arrives as a plain string and is compared with each ErrorCode rawValue
                // in turn. A string that matches no entry becomes UNKNOWN__ instead of throwing,
                // while !! rejects a null from nextString.
                2 -> code = reader.nextString()!!.let { rawValue ->
                    ErrorCode.values().find { it.rawValue == rawValue } ?: ErrorCode.UNKNOWN__
                }
                else -> break
            }
        }

        // All three fields are required, so if any is absent from the object, its !! throws a
        // NullPointerException here.
        return FavoriteCreateMutation.Error(
            message = message!!,
            field = field!!,
            code = code!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteCreateMutation.Error) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)

        writer.name("code")
        // The code is written as the enum's rawValue, the same string fromJson matches on, so a
        // known code round-trips unchanged.
        writer.value(value.code.rawValue)
    }
}

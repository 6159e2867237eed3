package app.graphql.adapters

import com.eldetec.gg.allstar.AuthenticationOperation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthenticationAdapter: Adapter<AuthenticationOperation.AuthenticationData> {
    val RESPONSE_NAMES = listOf("authentication")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthenticationOperation.AuthenticationData {
        var _authentication_1: String? = null
        // Reads only "authentication"; any other key is skipped, and a missing one leaves the
        // value null.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _authentication_1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AuthenticationOperation.AuthenticationData(
            authentication = _authentication_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticationOperation.AuthenticationData
    ) {
        // This name must match RESPONSE_NAMES, otherwise written JSON would not parse back into
        // the same value.
        writer.name("authentication")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.authentication)
    }
}

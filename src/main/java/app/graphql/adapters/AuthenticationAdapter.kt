/*
 * Turns a JSON object with one nullable string member, "authentication", into
 * AuthenticationQuery.Data and writes it back the same way; the object's braces are left to the
 * caller or an obj() wrapper.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.AuthenticationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthenticationAdapter: Adapter<AuthenticationQuery.Data> {
    val RESPONSE_NAMES = listOf("authentication")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthenticationQuery.Data {
        var _authentication_1: String? = null
        // Any selectName result other than 0 ends the loop; a repeated key simply overwrites the
        // earlier value.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _authentication_1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent key leaves the value null, so no error is raised here.
        return AuthenticationQuery.Data(
            authentication = _authentication_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticationQuery.Data
    ) {
        writer.name("authentication")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.authentication)
    }
}

/*
 * Maps the MeQuery.Email selection, a nullable context string and a nullable status flag, to and
 * from JSON. It reads the named fields in any order and writes them back as context, then status.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContextStatusAdapter2 : Adapter<MeQuery.Email> {
    /**
     * Index 0 selects context and index 1 selects status in fromJson.
     */
    val RESPONSE_NAMES = listOf("context", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Email {
        var context: String? = null
        var status: Boolean? = null
        // The loop stops at the first selectName result other than 0 or 1, and both fields stay
        // null if the object has neither key.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> context = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return MeQuery.Email(context, status)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Email) {
        writer.name("context")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.context)
        writer.name("status")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}

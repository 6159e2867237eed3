/*
 * Maps MeQuery.Mobile to and from JSON as a pair of optional fields, using the nullable string and
 * boolean adapters.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContextStatusAdapter3 : Adapter<MeQuery.Mobile> {
    val RESPONSE_NAMES = listOf("context", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Mobile {
        var context: String? = null
        var status: Boolean? = null

        // selectName yields 0 or 1 for a known field and -1 once the object has no more fields,
        // which ends the loop. The fields may arrive in either order.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> context = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are nullable, so a missing or JSON-null field leaves null in the result
        // without any failure.
        return MeQuery.Mobile(context, status)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Mobile) {
        writer.name("context")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.context)

        writer.name("status")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}

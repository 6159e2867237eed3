/*
 * Maps MeQuery's Desktop object to and from JSON as two optional fields, a context string and a
 * status flag. Neither method opens or closes the object, so the caller must already be inside it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ContextStatusAdapter : Adapter<MeQuery.Desktop> {
    val FIELD_NAMES = listOf("context", "status")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Desktop) {

        writer.name("context")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.context)
        writer.name("status")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Desktop {

        var context: String? = null
        var status: Boolean? = null

        // selectName skips keys not in FIELD_NAMES and returns -1 at the end of the object, which
        // ends the loop; a missing key leaves its field null, e.g. {"status":true} yields
        // Desktop(null, true).
        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> context = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MeQuery.Desktop(context, status)
    }
}

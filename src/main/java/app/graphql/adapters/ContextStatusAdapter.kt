package app.graphql.adapters

import C3.d_2
import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Maps the desktop context and status pair. Both are optional, and either may be null
 * independently.
 */
object ContextStatusAdapter : Adapter<MeQuery.Desktop> {
    /**
     * The position in this list is the index matched in fromJson, so context is 0 and status is 1.
     */
    val FIELD_NAMES = listOf("context", "status")

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Desktop) {

        writer.r2("context")
        Adapters.d.toJson(writer, customScalarAdapters, value.context)
        writer.r2("status")
        // Status is written with the nullable boolean adapter, so null is kept as JSON null.
        Adapters.g.toJson(writer, customScalarAdapters, value.status)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Desktop {

        var context: String? = null
        var status: Boolean? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> context = Adapters.d.fromJson(reader, customScalarAdapters)
                1 -> status = Adapters.g.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An empty object gives Desktop(null, null).
        return MeQuery.Desktop(context, status)
    }
}

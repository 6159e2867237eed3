package app.graphql.adapters

import C3.d_2
import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Adapts the top-level data object of the me query, whose single field may be null.
 */
object MeDataAdapter : Adapter<MeQuery.Data> {
    val FIELD_NAMES = listOf("me")

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data) {
        writer.r2("me")
        // Wrapping with c(..., false) then b(...) gives a nullable object adapter, so a null "me"
        // is written as JSON null.
        Adapters.b(Adapters.c(UserDataAdapter2, false))
            .toJson(writer, customScalarAdapters, value.me)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data {
        var me: MeQuery.Me? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A missing "me" key leaves me null rather than throwing.
                0 -> me = Adapters.b(Adapters.c(UserDataAdapter2, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MeQuery.Data(me)
    }
}

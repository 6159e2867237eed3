/*
 * Maps MeQuery's top-level data to and from JSON, passing its single me field to UserDataAdapter2,
 * wrapped as a nullable object adapter so that adapter handles the inner object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object MeDataAdapter : Adapter<MeQuery.Data> {
    val FIELD_NAMES = listOf("me")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data) {
        writer.name("me")
        // Wrapping with obj(false) then nullable() gives a nullable object adapter, so a null "me"
        // is written as JSON null.
        UserDataAdapter2.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.me)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data {
        var me: MeQuery.Me? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Reading uses the same obj(false).nullable() wrapping as writing, so a JSON null
                // for me gives a null me, and a response without the key also leaves it null.
                0 -> me = UserDataAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MeQuery.Data(me)
    }
}

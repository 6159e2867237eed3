/*
 * Reads and writes GetClipQuery.Data, the top level of the query result, whose only key is
 * "getClip"; the nested object goes through ClipAdapter3. A missing "getClip" key leaves getClip
 * null in the returned Data.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetClipAdapter : Adapter<GetClipQuery.Data> {
    val RESPONSE_NAMES = listOf("getClip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Data {
        var getClip: GetClipQuery.GetClip? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) opens and closes the nested JSON object around ClipAdapter3, and
                // nullable() turns a JSON null into a null getClip instead of passing it on.
                0 -> getClip = ClipAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClipQuery.Data(
            getClip = getClip,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Data) {
        writer.name("getClip")
        ClipAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.getClip)
    }
}

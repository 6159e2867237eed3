/*
 * Converts the clip comments query's top-level data between JSON and its Data object, which holds
 * one optional field, "getClip". The nested object goes to CommentsAdapter. The obj() wrapper
 * opens and closes that JSON object, and nullable() maps a JSON null to a Kotlin null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipCommentsQuery.Data
import com.eldetec.gg.allstar.GetClipCommentsQuery.GetClip
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipQueryAdapter: Adapter<Data> {
  val RESPONSE_KEYS = listOf("getClip")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _getClip: GetClip? = null
    loop@ while (true) {
      // Index 0 is "getClip". Any other result, such as -1 once no listed name remains, exits the
      // labelled loop. A repeated key overwrites the earlier value, and a missing key leaves
      // getClip null.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _getClip = CommentsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return Data(
        getClip = _getClip,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data
  ) {
    // The key is always written, so a null getClip is written as "getClip": null rather than left
    // out.
    writer.name("getClip")
    CommentsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getClip)
  }
}

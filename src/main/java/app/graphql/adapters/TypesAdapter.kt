/*
 * Converts the clips query's facet object, whose one field "type" is an optional array of optional
 * strings. It reads and writes that field with NullableStringAdapter inside list() inside
 * nullable().
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery.Facet
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
object TypesAdapter: Adapter<Facet> {
  val RESPONSE_KEYS = listOf("type")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Facet {
    var _type: List<String?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Both the array and its elements may be null. For example, ["a", null] reads as
        // listOf("a", null), and a JSON null or a missing key gives null.
        0 -> _type = NullableStringAdapter.list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return Facet(
        type = _type,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Facet
  ) {
    writer.name("type")
    // Null elements are written back as JSON null inside the array.
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.type)
  }
}

/*
 * Converts the promotions query's facet object, whose "type" field has the same JSON shape as in
 * TypesAdapter but stricter elements. Each element goes through StringAdapter rather than
 * NullableStringAdapter, so the result is List<String>? instead of List<String?>?.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery.Facet1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
/**
 * Reads a list of non-null strings under "type"; the list itself may be null.
 */
object TypesWrapperAdapter: Adapter<Facet1> {
  val RESPONSE_KEYS = listOf("type")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Facet1 {
    var _type: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Example: ["a", "b"] reads as listOf("a", "b"). ["a", null] is not accepted, because
        // StringAdapter has no nullable wrapper.
        0 ->
            _type = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves type null, which is the same result as an explicit JSON null.
    return Facet1(
        type = _type,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Facet1
  ) {
    // A null list is written as JSON null.
    writer.name("type")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.type)
  }
}

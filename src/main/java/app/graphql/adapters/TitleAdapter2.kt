/*
 * Maps PromotionsQuery.Ui1 to and from JSON using its one nullable field, title. It reads until
 * selectName returns anything other than 0, and writes the same single name back; the caller wraps
 * both in the surrounding object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleAdapter2 : Adapter<PromotionsQuery.Ui1> {
  val FIELD_NAMES: List<String> = listOf("title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Ui1 {
    var title: String? = null
    while (true) {
      // Any index but 0 returns at once, so a missing title yields Ui1(null) and a repeated one
      // keeps the last value.
      val __index = reader.selectName(FIELD_NAMES)
      when(__index) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          return PromotionsQuery.Ui1(title)
        }
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PromotionsQuery.Ui1
  ) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}

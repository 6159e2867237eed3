/*
 * Converts a PromotionsQuery Ui object, which carries only a nullable title string, between JSON
 * and PromotionsQuery.Ui; the caller opens and closes the surrounding object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.eldetec.gg.allstar.PromotionsQuery.Ui
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TitleAdapter3 : Adapter<PromotionsQuery.Ui> {
  val RESPONSE_FIELDS: List<String> = listOf("title")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Ui) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Ui {
    var title: String? = null
    // For {"title":"x"} branch 0 reads "x" and the next index falls to else. Without a title key
    // the Ui gets a null title.
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Ui(
        title = title,
    )
  }
}

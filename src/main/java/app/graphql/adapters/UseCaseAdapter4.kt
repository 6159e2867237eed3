/*
 * Maps a JSON object with one optional string, useCase, to and from
 * ToggleCommentsMutation.Partner. fromJson leaves useCase null when the field is missing or null.
 * toJson always writes the useCase name, with JSON null for a null value.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UseCaseAdapter4 : Adapter<ToggleCommentsMutation.Partner> {
  val RESPONSE_NAMES = listOf(
    "useCase"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ToggleCommentsMutation.Partner {
    var useCase: String? = null
    // Reads useCase each time it appears and ends on the first index outside the list, after which
    // Partner is built.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> useCase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ToggleCommentsMutation.Partner(
      useCase = useCase
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ToggleCommentsMutation.Partner
  ) {
    writer.name("useCase")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.useCase)
  }
}

/*
 * Converts a user's credits sub-object between Apollo JSON and UserFragment.Credits, whose three
 * fields are all nullable strings. fromJson fills locals by each name's position in RESPONSE_NAMES
 * and builds the object when the loop ends. toJson writes the same names back in list order.
 * Neither method opens or closes the JSON object, so a caller has to wrap it, as UserAdapter does
 * with obj.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object CreditsAdapter : Adapter<UserFragment.Credits> {
  @JvmField
  val RESPONSE_NAMES = listOf("providerName", "updated", "createdDate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Credits {
    var providerName: String? = null
    var updated: String? = null
    var createdDate: String? = null

    // A field absent from the input stays null, and a name that appears twice keeps the last value
    // read.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // no further known field: the object is complete
        else -> break
      }
    }

    return UserFragment.Credits(
      providerName = providerName,
      updated = updated,
      createdDate = createdDate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.Credits) {
    writer.name("providerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
    writer.name("updated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    writer.name("createdDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
  }
}

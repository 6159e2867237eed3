/*
 * Converts ClipsQuery.UserGroup to and from JSON over six nullable fields: a type string, an
 * active flag and four string fields. fromJson matches names by index in FIELD_NAMES and returns
 * when selectName yields anything else; toJson writes the six names in that same order.
 * UserAdapter3 reaches this adapter through obj(false), which supplies the surrounding braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserGroupAdapter : Adapter<ClipsQuery.UserGroup> {
  /**
   * Index order here drives the when branches below: "type" is 0 and "updated" is 5.
   */
  val FIELD_NAMES: List<String> = listOf("type", "active", "createdDate", "expires", "paymentDate",
      "updated")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.UserGroup {
    var type: String? = null
    var active: Boolean? = null
    var createdDate: String? = null
    var expires: String? = null
    var paymentDate: String? = null
    var updated: String? = null
    while (true) {
      // A name outside these six ends the read. Absent fields come back null, and a repeated field
      // keeps its last value.
      val __index = reader.selectName(FIELD_NAMES)
      when(__index) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> expires = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> paymentDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // Constructor arguments go by position, so this order follows the UserGroup constructor,
          // which takes active before type, not the order of FIELD_NAMES.
          return ClipsQuery.UserGroup(active, type, createdDate, expires, paymentDate, updated)
        }
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClipsQuery.UserGroup
  ) {
    // Keys come out in FIELD_NAMES order. Null values are still written, so all six keys are
    // always present.
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("createdDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    writer.name("expires")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expires)
    writer.name("paymentDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentDate)
    writer.name("updated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
  }
}

/*
 * Converts MyFollowersQuery.UserGroup to and from JSON using its one nullable field, type. Reading
 * stops on the first index that is not 0, and writing emits only that name, so the caller has to
 * supply the object's braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeFieldAdapter : Adapter<MyFollowersQuery.UserGroup> {
  val FIELD_NAMES: List<String> = listOf("type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.UserGroup {
    var type: String? = null
    while (true) {
      // Only index 0 is handled. An absent "type" leaves null in the result, and a duplicate
      // overwrites the earlier value.
      val __index = reader.selectName(FIELD_NAMES)
      when(__index) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          return MyFollowersQuery.UserGroup(type)
        }
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MyFollowersQuery.UserGroup
  ) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}

/*
 * Reads and writes GetUserProfileQuery.Settings, whose one field, usernameChange, is an optional
 * JSON integer. AccountDataAdapter calls it, wrapped in obj() and nullable(), for a profile's
 * settings field. A missing or null usernameChange gives null, and toJson writes a null value back
 * as JSON null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UsernameChangeAdapter2 : Adapter<GetUserProfileQuery.Settings> {
  val RESPONSE_NAMES = listOf(
    "usernameChange"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		  GetUserProfileQuery.Settings {
    var usernameChange: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> usernameChange = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetUserProfileQuery.Settings(
			usernameChange = usernameChange
			)
}

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserProfileQuery.Settings,
    ) {
        writer.name("usernameChange")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.usernameChange)

    }
}

/*
 * Converts a user's steam sub-object to UserFragment.Steam and back: two nullable strings followed
 * by two nullable Booleans. fromJson matches each incoming name to its position in RESPONSE_NAMES
 * and keeps the value in a local. It builds the object when selectName no longer yields a listed
 * index. toJson writes the four names in the same order. The surrounding object braces come from
 * the caller's obj wrapper.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object SteamAdapter : Adapter<UserFragment.Steam> {
  @JvmField
  val RESPONSE_NAMES = listOf("steamid", "personaname", "active", "usedForSignUp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Steam {
    var steamId: String? = null
    var personaName: String? = null
    var active: Boolean? = null
    var usedForSignUp: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> steamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> personaName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null for "active" gives null here, as does a missing key.
        2 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> usedForSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserFragment.Steam(
      steamid = steamId,
      personaname = personaName,
      active = active,
      usedForSignUp = usedForSignUp
    )
  }

  /**
   * All four keys are written every time, with JSON null standing for a null property.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.Steam) {
    writer.name("steamid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.steamid)
    writer.name("personaname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaname)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("usedForSignUp")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.usedForSignUp)
  }
}

/*
 * Converts a user's faceit sub-object between JSON and UserFragment.Faceit: three nullable strings
 * plus a nullable Boolean. fromJson reads fields in any order and matches them through their index
 * in RESPONSE_NAMES. Unseen fields stay null. toJson writes all four names in one fixed order.
 * Opening and closing the surrounding JSON object is left to the caller's obj wrapper.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object FaceitAdapter : Adapter<UserFragment.Faceit> {
  @JvmField
  val RESPONSE_NAMES = listOf("nickname", "player_id", "email", "usedForSignUp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Faceit {
    var nickname: String? = null
    var playerId: String? = null
    var email: String? = null
    var usedForSignUp: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Only the local variable is camelCase: both the JSON key and the UserFragment.Faceit
        // property keep the snake_case player_id.
        1 -> playerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> usedForSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserFragment.Faceit(
      nickname = nickname,
      player_id = playerId,
      email = email,
      usedForSignUp = usedForSignUp
    )
  }

  /**
   * Each name is written even when its value is null, as a JSON null, so output always has these
   * four keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.Faceit) {
    writer.name("nickname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("player_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.player_id)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("usedForSignUp")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.usedForSignUp)
  }
}

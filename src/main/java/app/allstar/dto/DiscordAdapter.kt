/*
 * Maps a user's discord sub-object to UserFragment.Discord and back: three nullable strings and a
 * nullable Boolean. fromJson collects values by position in RESPONSE_NAMES and then builds the
 * object. toJson writes the four names in list order, writing JSON null for null values. The
 * enclosing begin and end of the JSON object come from the caller's obj wrapper, not from this
 * adapter.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object DiscordAdapter : Adapter<UserFragment.Discord> {
  @JvmField
  val RESPONSE_NAMES = listOf("username", "id", "avatar", "usedForSignUp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Discord {
    var username: String? = null
    var discordId: String? = null
    var avatar: String? = null
    var usedForSignUp: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The JSON key "id" is held in the local discordId, passed to the id parameter, and
        // written back under "id" by toJson.
        1 -> discordId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> usedForSignUp = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserFragment.Discord(
      username = username,
      id = discordId,
      avatar = avatar,
      usedForSignUp = usedForSignUp
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.Discord) {
    writer.name("username")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    writer.name("usedForSignUp")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.usedForSignUp)
  }
}

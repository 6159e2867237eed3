/*
 * Converts the clips query's user account object, which has three optional strings, "username",
 * "id" and "avatar", all handled by NullableStringAdapter. Reading fills three locals from
 * whichever keys appear and builds the object after the loop. Writing emits the three keys in a
 * fixed order, and null values are written as JSON null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery.Discord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * JSON key "id" is read into discordId; the Kotlin name differs from the wire name.
 */
object UserAvatarAdapter: Adapter<Discord> {
  /**
   * Positions fix the branch numbers: 0 is username, 1 is id and 2 is avatar. Renaming "id" here
   * also requires the writer.name call in toJson to match.
   */
  val RESPONSE_KEYS = listOf("username", "id", "avatar")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Discord {
    var _username: String? = null
    var _discord_id: String? = null
    var _avatar: String? = null
    // The loop exits on the first selectName result outside 0 to 2, and absent keys leave their
    // locals null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _discord_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Discord(
        username = _username,
        discordId = _discord_id,
        avatar = _avatar,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Discord
  ) {
    writer.name("username")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
    // The key written must stay "id" so that output read back through fromJson lands in discordId
    // again.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.discordId)
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
  }
}

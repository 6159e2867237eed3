/*
 * Converts the clips query's player object, which has three optional strings, "nickname",
 * "player_id" and "email", each handled by NullableStringAdapter. Reading fills locals in whatever
 * order the keys arrive and builds the object once the loop ends. Writing emits all three keys in
 * a fixed order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery.Faceit
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerContactAdapter: Adapter<Faceit> {
  /**
   * Each key's position here is the branch number in fromJson, so reordering this list means
   * renumbering the when branches.
   */
  val RESPONSE_KEYS = listOf("nickname", "player_id", "email")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Faceit {
    var _nickname: String? = null
    var _player_id: String? = null
    var _email: String? = null
    while (true) {
      // A key seen twice keeps the later value, and a missing key leaves its local null.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _player_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The wire key "player_id" is stored in the property playerId, and toJson maps it back to
    // "player_id".
    return Faceit(
        nickname = _nickname,
        playerId = _player_id,
        email = _email,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Faceit
  ) {
    writer.name("nickname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("player_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}

/*
 * Converts the promotions query's first player object, whose optional "nickname", "player_id" and
 * "email" strings are read and written through NullableStringAdapter. Its logic matches
 * PlayerDetailsAdapter line for line, and only the target type differs. A change to the keys in
 * one adapter therefore does not carry over to the other.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery.Faceit
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerSummaryAdapter: Adapter<Faceit> {
  /**
   * The order of this list fixes the when branch numbers below: 0 is nickname, 1 is player_id and
   * 2 is email.
   */
  val RESPONSE_KEYS = listOf("nickname", "player_id", "email")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Faceit {
    var _nickname: String? = null
    var _player_id: String? = null
    var _email: String? = null
    while (true) {
      // Reading stops at the first result outside 0 to 2, and fields whose keys never appeared
      // stay null.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _player_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Faceit(
        nickname = _nickname,
        player_id = _player_id,
        email = _email,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Faceit
  ) {
    // The write order is fixed and does not depend on the order in which the keys were read.
    writer.name("nickname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("player_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.player_id)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}

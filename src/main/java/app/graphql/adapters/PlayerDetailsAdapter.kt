/*
 * Converts the promotions query's second player object, which has the same three optional string
 * keys as PlayerSummaryAdapter. Unlike the type used by PlayerContactAdapter, this one keeps
 * player_id as its property name, so the wire key and the property match directly.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerDetailsAdapter: Adapter<PromotionsQuery.Faceit1> {
  val RESPONSE_KEYS = listOf("nickname", "player_id", "email")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PromotionsQuery.Faceit1 {
    var _nickname: String? = null
    var _player_id: String? = null
    var _email: String? = null
    while (true) {
      // Each key is optional and nullable. For example, {"nickname": "x"} reads as nickname "x"
      // with player_id and email null.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _player_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PromotionsQuery.Faceit1(
        nickname = _nickname,
        player_id = _player_id,
        email = _email,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PromotionsQuery.Faceit1
  ) {
    // All three keys are written even when null, so the example above writes back nickname "x"
    // with "player_id" and "email" as null.
    writer.name("nickname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("player_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.player_id)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}

/*
 * Converts a creator card object that carries only its "_id" string, which the Kotlin side stores
 * as cardId. MyCreatorCardsAdapter applies it to each element of its list.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyCreatorCardsQuery.MyCreatorCard
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdOnlyAdapter: Adapter<MyCreatorCard> {
  val RESPONSE_KEYS = listOf("_id")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MyCreatorCard {
    var _id: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // StringAdapter has no nullable wrapper here, so the value under "_id" has to be a JSON
        // string.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The id is required. If "_id" never appears, _id stays null and the !! throws
    // NullPointerException, so no card is built without an id.
    return MyCreatorCard(
        cardId = _id!!,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MyCreatorCard
  ) {
    writer.name("_id")
    // value.cardId is non-null, so a string is always written.
    StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
  }
}

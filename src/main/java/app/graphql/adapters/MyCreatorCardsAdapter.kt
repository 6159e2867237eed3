/*
 * Converts the creator cards query's top-level data, whose one field "myCreatorCards" is an
 * optional array of card objects. The array passes through nullable(), then list(), then obj()
 * around IdOnlyAdapter. Each element therefore yields a MyCreatorCard holding only its id, and the
 * resulting list is stored as cards.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyCreatorCardsQuery.MyCreatorCard
import com.eldetec.gg.allstar.MyCreatorCardsQuery.MyCreatorCardsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the myCreatorCards list; the list may be null, its elements may not.
 */
object MyCreatorCardsAdapter: Adapter<MyCreatorCardsData> {
  val RESPONSE_KEYS = listOf("myCreatorCards")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MyCreatorCardsData {
    var _cards: List<MyCreatorCard>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Example: [{"_id": "a"}, {"_id": "b"}] gives two cards with cardId "a" and "b". An
        // element without "_id" makes IdOnlyAdapter throw, which fails the whole read.
        0 -> _cards = IdOnlyAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // When the key is absent, cards stays null, which is the same result as an explicit JSON null.
    return MyCreatorCardsData(
        cards = _cards,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MyCreatorCardsData
  ) {
    writer.name("myCreatorCards")
    // Wrapper order mirrors fromJson: element, list, nullable list.
    IdOnlyAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.cards)
  }
}

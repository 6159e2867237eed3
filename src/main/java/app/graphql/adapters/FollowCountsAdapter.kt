/*
 * Converts a follow-count object with two optional integers, "followersCount" and
 * "followingCount", each handled by NullableIntAdapter. Reading collects whichever keys appear
 * into locals and builds the Count after the loop. Writing always emits both keys in that fixed
 * order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowCountsQuery.Count
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FollowCountsAdapter: Adapter<Count> {
  val RESPONSE_KEYS = listOf("followersCount", "followingCount")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Count {
    var _followersCount: Int? = null
    var _followingCount: Int? = null
    while (true) {
      // A count that is absent from the JSON and one given as null both end up null, so the two
      // cases can't be told apart after reading. Example: {"followersCount": 5} reads as
      // followersCount 5 and followingCount null.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _followersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _followingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Count(
        followersCount = _followersCount,
        followingCount = _followingCount,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Count
  ) {
    // Writing the Count from that example emits "followersCount": 5 and "followingCount": null,
    // because a null count is written out rather than skipped.
    writer.name("followersCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.followersCount)
    writer.name("followingCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.followingCount)
  }
}

/*
 * Declares an Adapter for the FollowingClipsQuery type itself. Its fromJson and toJson both throw
 * UnsupportedOperationException before touching the reader or writer.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FollowingClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Has no working conversion in either direction.
object StubTypeAdapter: Adapter<FollowingClipsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowingClipsQuery {
    // Nothing is consumed before the throw, so the reader stays where it was on entry.
    throw UnsupportedOperationException()
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FollowingClipsQuery
  ) {
    throw UnsupportedOperationException()
  }
}

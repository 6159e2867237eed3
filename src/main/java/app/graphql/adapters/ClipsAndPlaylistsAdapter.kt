/*
 * Converts the clips query's top-level data, which has two optional nested objects. "clips" goes
 * to FeedDataAdapter and "usersPlaylists" goes to ProfileAdapter2, each wrapped in obj() and
 * nullable(). Reading accepts the two keys in either order, while writing always emits clips first
 * and then usersPlaylists.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery.ClipList
import com.eldetec.gg.allstar.ClipsQuery.Data
import com.eldetec.gg.allstar.ClipsQuery.UsersPlaylists
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipsAndPlaylistsAdapter: Adapter<Data> {
  val RESPONSE_KEYS = listOf("clips", "usersPlaylists")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _clips: ClipList? = null
    var _usersPlaylists: UsersPlaylists? = null
    while (true) {
      // selectName gives the key's position in RESPONSE_KEYS: 0 for clips and 1 for
      // usersPlaylists. Any other value ends the while loop, because break inside when exits the
      // enclosing loop. A key that never appears leaves its field null.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _clips = FeedDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _usersPlaylists =
            ProfileAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
        clips = _clips,
        usersPlaylists = _usersPlaylists,
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data
  ) {
    // A null field is still written under its key as JSON null, so both keys are present in every
    // output.
    writer.name("clips")
    FeedDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.clips)
    writer.name("usersPlaylists")
    ProfileAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.usersPlaylists)
  }
}

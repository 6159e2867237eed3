/*
 * Converts a ClipsQuery UsersPlaylists object between JSON and its model. It holds three nullable
 * strings, written and read as they are, plus a playlists list whose items go through
 * ClipCollectionAdapter. toJson follows RESPONSE_FIELDS order and fromJson picks branches by index
 * in that list, so both must be edited together.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery.Playlist
import com.eldetec.gg.allstar.ClipsQuery.UsersPlaylists
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ProfileAdapter2 : Adapter<UsersPlaylists> {
  val RESPONSE_FIELDS: List<String> = listOf("createdDate", "updated", "userProfile",
      "playlists")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsersPlaylists) {
    writer.name("createdDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    writer.name("updated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    writer.name("userProfile")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userProfile)
    writer.name("playlists")
    // The chain reads inside out. The nullable() after obj allows null entries, list() wraps them
    // in an array, and the final nullable() allows the whole array to be null. So an array such as
    // [null, {...}] keeps its null entry rather than failing or dropping it.
    ClipCollectionAdapter.obj(false).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.playlists)
  }

  /**
   * Keys missing from the input leave their fields null in the returned UsersPlaylists.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsersPlaylists {
    var createdDate: String? = null
    var updated: String? = null
    var userProfile: String? = null
    var playlists: List<Playlist?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> userProfile = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> playlists =
            ClipCollectionAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UsersPlaylists(
        createdDate = createdDate,
        updated = updated,
        userProfile = userProfile,
        playlists = playlists,
    )
  }
}

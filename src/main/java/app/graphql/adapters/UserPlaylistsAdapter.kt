/*
 * Converts a user's playlists JSON object to and from PlaylistsQuery.UsersPlaylists. The three
 * plain string fields go through NullableStringAdapter. Each playlist in the playlists array is
 * read and written by PlaylistAdapter, which in turn passes each clip to OrderedClipAdapter.
 * fromJson collects the fields in arrival order and builds the result at the end, and toJson
 * writes them in list order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserPlaylistsAdapter : Adapter<PlaylistsQuery.UsersPlaylists> {
  /**
   * Each name's index here is its branch number in fromJson, so 3 always means playlists.
   */
  val RESPONSE_NAMES = listOf(
    "createdDate",
    "updated",
    "userProfile",
    "playlists"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PlaylistsQuery.UsersPlaylists {
    var createdDate: String? = null
    var updated: String? = null
    var userProfile: String? = null
    var playlists: List<PlaylistsQuery.Playlist?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> userProfile = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the array and its entries may be null. "playlists": [null] yields a one-entry list
        // holding null, and a missing key leaves playlists null.
        3 -> playlists =
          PlaylistAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PlaylistsQuery.UsersPlaylists(
      createdDate = createdDate,
      updated = updated,
      userProfile = userProfile,
      playlists = playlists
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistsQuery.UsersPlaylists
  ) {
    writer.name("createdDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    writer.name("updated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    writer.name("userProfile")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userProfile)
    writer.name("playlists")
    PlaylistAdapter.obj().nullable().list().nullable().toJson(
      writer,
      customScalarAdapters,
      value.playlists
    )
  }
}

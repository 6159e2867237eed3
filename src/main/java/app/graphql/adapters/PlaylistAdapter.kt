/*
 * Converts one playlist JSON object, with clips, orderIndex and name, to and from
 * PlaylistsQuery.Playlist. Each clip entry is read and written by OrderedClipAdapter. All three
 * fields may be missing or null, which leaves the property null. UserPlaylistsAdapter calls this
 * adapter for each entry of its playlists array.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlaylistAdapter : Adapter<PlaylistsQuery.Playlist> {
  val RESPONSE_NAMES = listOf(
    "clips",
    "orderIndex",
    "name"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PlaylistsQuery.Playlist {
    var clips: List<PlaylistsQuery.PlaylistClip?>? = null
    var orderIndex: Int? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrappers apply from the inside out. obj() reads one clip object, the first
        // nullable() lets an entry be null, list() reads the array, and the last nullable() lets
        // the whole array be null. For "clips": [null, {...}] the result is a two-entry list whose
        // first entry is null. For "clips": null the result is null.
        0 -> clips = OrderedClipAdapter
          .obj()
          .nullable()
          .list()
          .nullable()
          .fromJson(reader, customScalarAdapters)

        1 -> orderIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PlaylistsQuery.Playlist(
      clips = clips,
      orderIndex = orderIndex,
      name = name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistsQuery.Playlist
  ) {
    writer.name("clips")
    OrderedClipAdapter.obj().nullable().list().nullable().toJson(
      writer,
      customScalarAdapters,
      value.clips
    )
    writer.name("orderIndex")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderIndex)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}

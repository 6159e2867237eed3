/*
 * Handles the top-level data of PlaylistsQuery, one optional usersPlaylists object whose contents
 * UserPlaylistsAdapter parses. The inner adapter is wrapped with obj, which reads and writes the
 * object's braces, and with nullable, which turns a JSON null into a null field and back.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UsersPlaylistsWrapperAdapter : Adapter<PlaylistsQuery.PlaylistsData> {

    val RESPONSE_NAMES = listOf("usersPlaylists")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaylistsQuery.PlaylistsData {
        // Left null both when the usersPlaylists key is absent and when its value is JSON null.
        var usersPlaylists: PlaylistsQuery.UsersPlaylists? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> usersPlaylists =
                    UserPlaylistsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PlaylistsQuery.PlaylistsData(
            usersPlaylists
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaylistsQuery.PlaylistsData,
    ) {
        writer.name("usersPlaylists")
        // Uses the same obj(false).nullable() chain as fromJson, so the written output has the
        // shape that fromJson reads.
        UserPlaylistsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.usersPlaylists)
    }
}

/*
 * Converts the data object of ModifyPlaylistMutation, a single nullable boolean under
 * "modifyPlaylist", to and from ModifyPlaylistMutation.ModifyPlaylistData.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ModifyPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModifyPlaylistAdapter : Adapter<ModifyPlaylistMutation.ModifyPlaylistData> {
    val RESPONSE_NAMES = listOf("modifyPlaylist")

    /**
     * Reads until selectName reports the end of the object. {"modifyPlaylist": true} gives true,
     * while a null or absent key leaves the field null, so callers must handle null separately
     * from false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifyPlaylistMutation.ModifyPlaylistData {
        var modifyPlaylist: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> modifyPlaylist = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    return ModifyPlaylistMutation.ModifyPlaylistData(
                        modifyPlaylist = modifyPlaylist,
                    )
                }
            }
        }
    }

    /**
     * The key is written even when the value is null, producing "modifyPlaylist": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModifyPlaylistMutation.ModifyPlaylistData) {
        writer.name("modifyPlaylist")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.modifyPlaylist)
    }
}

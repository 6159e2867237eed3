/*
 * Declares an Adapter for the whole ModifyPlaylistMutation whose read and write both throw
 * UnsupportedOperationException, so any call to either fails at run time. Unlike the other
 * adapters here, it is a class that must be instantiated.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ModifyPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class PlaylistPayloadAdapter : Adapter<ModifyPlaylistMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifyPlaylistMutation =
        throw UnsupportedOperationException()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModifyPlaylistMutation) {
        throw UnsupportedOperationException()
    }
}

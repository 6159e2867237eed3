/*
 * Converts PlaylistsQuery.ClipMobile, a __typename string plus a mobile fragment, between JSON and
 * Kotlin. fromJson first scans for __typename, then rewinds so MobileFragmentAdapter can read the
 * same object from the start. toJson writes __typename, then passes the writer on to the fragment
 * adapter for the remaining fields.
 */
package app.graphql.adapters

import app.allstar.dto.MobileFragmentAdapter
import com.eldetec.gg.allstar.PlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedUsersPlaylistsAdapter : Adapter<PlaylistsQuery.ClipMobile> {

    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistsQuery.ClipMobile {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Start over so the fragment adapter sees the whole object
        reader.rewind()
        // At this point the reader is back at the object's first name, so every field of the
        // object is available to MobileFragmentAdapter.
        val mobileFragment = MobileFragmentAdapter.fromJson(reader, customScalarAdapters)
        return PlaylistsQuery.ClipMobile(
            typename!!,
            mobileFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaylistsQuery.ClipMobile,
    ) {
        writer.name("__typename")
        // The property read here is typename rather than __typename, but the JSON key written is
        // still __typename.
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        MobileFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.mobileFragment
        )
    }
}

/*
 * Converts a playlist clip summary between JSON and PlaylistsQuery.ClipDetails. fromJson reads
 * nine optional fields in any order, matching each name by its position in FIELD_NAMES, and then
 * builds the result. toJson writes the same nine names in list order. OrderedClipAdapter uses this
 * adapter for its "clip" field, and the "mobile" entries are handed on to
 * TypedUsersPlaylistsAdapter.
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

object ClipSummaryAdapter : Adapter<PlaylistsQuery.ClipDetails> {
    /**
     * Both "_id" and "id" are listed and kept as separate properties. Indexes 0 and 1 in fromJson
     * depend on this order.
     */
    val FIELD_NAMES = listOf<String>(
        "_id",
        "id",
        "clipTitle",
        "userClipTitle",
        "views",
        "username",
        "status",
        "createdDate",
        "mobile",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistsQuery.ClipDetails {
        // The locals start as null, so any field the JSON omits reaches the constructor as null
        // instead of causing a failure.
        var _id: String? = null
        var id: String? = null
        var clipTitle: String? = null
        var userClipTitle: String? = null
        var views: Int? = null
        var username: String? = null
        var status: String? = null
        var createdDate: String? = null
        var mobile: List<PlaylistsQuery.ClipMobile?>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> userClipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // views is the only numeric field, and it is read as a nullable Int.
                4 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each entry object first, so the reader handed to
                // TypedUsersPlaylistsAdapter can be rewound over that entry. Both the entries and
                // the list itself may be null.
                8 -> mobile = TypedUsersPlaylistsAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PlaylistsQuery.ClipDetails(
            _id = _id,
            id = id,
            clipTitle = clipTitle,
            userClipTitle = userClipTitle,
            views = views,
            username = username,
            status = status,
            createdDate = createdDate,
            mobile = mobile,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PlaylistsQuery.ClipDetails,
    ) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("clipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
        writer.name("userClipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userClipTitle)
        writer.name("views")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("mobile")
        // Writing uses the same buffered, doubly nullable chain as reading, so the list's shape is
        // the same in both directions.
        TypedUsersPlaylistsAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.mobile)
    }
}

/*
 * Converts one clip-details object between JSON and ClipsQuery.ClipDetails. fromJson matches each
 * incoming key to its position in RESPONSE_NAMES and parses the value with a nullable scalar or
 * list adapter. toJson writes the same nine keys back in that order. The JSON key "_id" maps to
 * clipId and "id" to recordId, so both directions must keep this pairing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds no state, so one shared instance serves every parse and write.
 */
object ClipAdapter7: Adapter<ClipsQuery.ClipDetails> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.ClipDetails {
        // Each local starts null, so a key absent from the response gives null in the result
        // instead of an error.
        var _id: String? = null

        var id: String? = null

        var clipTitle: String? = null

        var userClipTitle: String? = null

        var views: Int? = null

        var username: String? = null

        var status: String? = null

        var createdDate: String? = null

        var mobile: List<ClipsQuery.MobileRef?>? = null

        // selectName yields a key's index in RESPONSE_NAMES; any result outside 0 to 8 ends the
        // loop, and the branch numbers below must match that list's order.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // "_id" and "id" are separate keys; the first fills clipId and the second
                // recordId.
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> userClipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // mobile is read as a nullable list whose items are nullable objects decoded by
                // TypenameAdapter, so null gives null and [null, {...}] gives a null entry then an
                // object.
                8 -> mobile = TypenameAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClipsQuery.ClipDetails(
            clipId = _id,
            recordId = id,
            clipTitle = clipTitle,
            userClipTitle = userClipTitle,
            views = views,
            username = username,
            status = status,
            createdDate = createdDate,
            mobile = mobile,
        )
    }

    /**
     * Position here is the branch number in fromJson. For example, "views" at index 4 goes through
     * the Int adapter, so reordering entries without renumbering the branches would put values
     * into the wrong fields.
     */
    private val RESPONSE_NAMES : List<String> = listOf(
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

    /**
     * Only writes names and values with no beginObject or endObject, so the caller must already
     * have the object open. All nine keys are written even when a value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.ClipDetails) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipId)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.recordId)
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
        // Uses the same adapter chain as fromJson, so the list shape stays symmetric in both
        // directions.
        TypenameAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.mobile)
    }
}

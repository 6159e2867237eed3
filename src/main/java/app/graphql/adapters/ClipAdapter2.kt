/*
 * Converts a clip object in a GraphQL JSON response to and from ClipsQuery.ClipData. fromJson
 * walks the object's keys once. It uses RESPONSE_NAMES to turn each key into an index, keeps each
 * decoded value in a local variable, and builds the data object when the keys run out. toJson
 * writes the same 22 keys back in list order. Nested objects and lists go to other adapters in
 * this package, wrapped by obj(), nullable() and list().
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipAdapter2 : Adapter<ClipsQuery.ClipData> {
    /**
     * The position of each key here fixes the index tested in fromJson. Entry 0 is "_id", stored
     * as clipId, and entry 6 is "clipLinkHLS", stored as clipLinkHls. Inserting or reordering a
     * key shifts every later branch, so this list and the when branches must change together.
     */
    val RESPONSE_NAMES = listOf("_id", "username", "shareId", "clipImageThumb", "clipLength", "clipLink", "clipLinkHLS", "clipSnapshot", "clipTitle", "personalizations", "mobile", "comments", "user", "cf", "clipProperties", "partner", "views", "game", "isRemixable", "status", "commentsDisabled", "favorite")

    /**
     * The reader is expected to be inside an object that is already open; obj() in the calling
     * adapter opens and closes it. A key absent from the JSON leaves its local at null. A repeated
     * key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.ClipData {
        var clipId: String? = null
        var username: String? = null
        var shareId: String? = null
        var clipImageThumb: String? = null
        var clipLength: Double? = null
        var clipLink: String? = null
        var clipLinkHls: String? = null
        var clipSnapshot: String? = null
        var clipTitle: String? = null
        var personalizations: ClipsQuery.Personalizations? = null
        var mobile: List<ClipsQuery.Mobile?>? = null
        var comments: List<ClipsQuery.Comment?>? = null
        var user: ClipsQuery.User? = null
        var cf: ClipsQuery.CfAlt1? = null
        var clipProperties: List<ClipsQuery.ClipProperty?>? = null
        var partner: ClipsQuery.Partner? = null
        var views: Int? = null
        var game: Int? = null
        var isRemixable: Boolean? = null
        var status: String? = null
        var commentsDisabled: Boolean? = null
        var favorite: Boolean? = null

        // selectName returns the list index of the next known key and skips keys outside the list
        // together with their values. At the end of the object it returns -1, which falls into the
        // else branch and leaves the loop through return.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each branch must consume exactly one value, otherwise the next selectName call
                // would start in the wrong place in the stream.
                0 -> clipId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> clipLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> clipLinkHls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> clipSnapshot = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() wraps the nested adapter in the start and end of an object. nullable()
                // turns a JSON null into a null field instead of trying to enter an object.
                9 -> personalizations = CardsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // There are two nullable layers. The outer one accepts "mobile": null as a null
                // list, and the inner one accepts null elements, so [null, {...}] yields a
                // two-element list whose first entry is null.
                10 -> mobile = ClipLinkAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> comments = ReactionCountAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                12 -> user = UserAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                // The JSON key "cf" is read into the ClipsQuery.CfAlt1 type through
                // VideoUrlsAdapter3.
                13 -> cf = VideoUrlsAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                14 -> clipProperties = AttributeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                15 -> partner = UseCaseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                16 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                17 -> game = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                18 -> isRemixable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                20 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                21 -> favorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The object is built only here, once the end of the JSON object is reached,
                    // so the constructor receives every value gathered, including nulls for keys
                    // never seen.
                    return ClipsQuery.ClipData(
                        clipId = clipId,
                        username = username,
                        shareId = shareId,
                        clipImageThumb = clipImageThumb,
                        clipLength = clipLength,
                        clipLink = clipLink,
                        clipLinkHls = clipLinkHls,
                        clipSnapshot = clipSnapshot,
                        clipTitle = clipTitle,
                        personalizations = personalizations,
                        mobile = mobile,
                        comments = comments,
                        user = user,
                        cf = cf,
                        clipProperties = clipProperties,
                        partner = partner,
                        views = views,
                        game = game,
                        isRemixable = isRemixable,
                        status = status,
                        commentsDisabled = commentsDisabled,
                        favorite = favorite,
                    )
                }
            }
        }
    }

    /**
     * Writes only the key-value pairs; the enclosing braces come from obj() in whichever adapter
     * wraps this one. Every key is written, null values included, in the same order as
     * RESPONSE_NAMES, so reading toJson output back through fromJson restores the same fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.ClipData) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipId)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("shareId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareId)
        writer.name("clipImageThumb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        writer.name("clipLength")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clipLength)
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        // The JSON key keeps the capital "HLS" while the Kotlin property is clipLinkHls. This name
        // and the entry in RESPONSE_NAMES must keep the same spelling.
        writer.name("clipLinkHLS")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLinkHls)
        writer.name("clipSnapshot")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipSnapshot)
        writer.name("clipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
        writer.name("personalizations")
        CardsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.personalizations)
        writer.name("mobile")
        ClipLinkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.mobile)
        writer.name("comments")
        ReactionCountAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.comments)
        writer.name("user")
        UserAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        writer.name("cf")
        // Uses the same wrapped adapter chain that fromJson uses for "cf", so the nested object
        // makes a round trip through VideoUrlsAdapter3.
        VideoUrlsAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.cf)
        writer.name("clipProperties")
        AttributeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.clipProperties)
        writer.name("partner")
        UseCaseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
        writer.name("views")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
        writer.name("game")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.game)
        writer.name("isRemixable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRemixable)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("commentsDisabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
        writer.name("favorite")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorite)
    }
}

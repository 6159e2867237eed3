/*
 * Converts the clip object returned by the toggle-comments mutation between JSON and
 * ToggleCommentsMutation.ToggleComments. toJson writes the 25 fields in RESPONSE_NAMES order:
 * scalars go through Apollo's nullable scalar adapters, and nested objects go through sibling
 * adapters wrapped with obj, list and nullable. fromJson stores each field in a local variable as
 * selectName reports its index, then builds the result with one positional constructor call. A
 * field added or changed therefore needs matching edits in RESPONSE_NAMES, toJson, the locals, the
 * when branches and the constructor call.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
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

object ClipDataAdapter : Adapter<ToggleCommentsMutation.ToggleComments> {

    /**
     * selectName returns a key's position in this list, and the when in fromJson maps each
     * position to a field, so entries cannot be reordered on their own. Here "cf" is 16 and
     * "favorite" is 24; moving "cf" to the front would hand the cf object to the String reader in
     * branch 0.
     */
    val RESPONSE_NAMES = listOf("id", "user", "commentsDisabled", "userClipTitle", "game", "views", "shareId", "username", "createdDate", "clipImageSource", "clipImageThumb", "clipLength", "clipLinkHLS", "clipLink", "clipSnapshot", "clipTitle", "cf", "clipProperties", "comments", "isRemixable", "mobile", "partner", "status", "personalizations", "favorite")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.ToggleComments) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("user")
        // user is the only field in this adapter wrapped with obj(true), which buffers the whole
        // object first. All other nested objects are streamed with obj(false).
        TypenameWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
        writer.name("commentsDisabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
        writer.name("userClipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userClipTitle)
        writer.name("game")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.game)
        writer.name("views")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
        writer.name("shareId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareId)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("clipImageSource")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageSource)
        writer.name("clipImageThumb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        writer.name("clipLength")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clipLength)
        writer.name("clipLinkHLS")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLinkHLS)
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        writer.name("clipSnapshot")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipSnapshot)
        writer.name("clipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
        writer.name("cf")
        // cf is a single optional object and is written as JSON null when value.cf is null.
        ClipStreamInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cf)
        writer.name("clipProperties")
        // The list may be null, its elements may not.
        ClipMetadataAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.clipProperties)
        writer.name("comments")
        // Like clipProperties, comments and mobile may be null as a whole, but their elements have
        // no nullable(), so a JSON null inside either array is not accepted.
        CountReactionAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.comments)
        writer.name("isRemixable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRemixable)
        writer.name("mobile")
        ClipAdapter4.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.mobile)
        writer.name("partner")
        UseCaseAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.partner)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("personalizations")
        // The field type is ToggleCommentsMutation.Personalizations, so CardsAdapter5, which
        // targets ClipOfTheDayQuery.Personalizations, cannot be used here even though it handles
        // the same "cards" shape.
        CardsAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.personalizations)
        writer.name("favorite")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorite)
    }

    /**
     * Each local starts at null and changes only when its key appears. A key missing from the JSON
     * therefore yields a null field rather than an error, and a key seen twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.ToggleComments {
        var id: String? = null
        var user: ToggleCommentsMutation.User? = null
        var commentsDisabled: Boolean? = null
        var userClipTitle: String? = null
        var game: Int? = null
        var views: Int? = null
        var shareId: String? = null
        var username: String? = null
        var createdDate: String? = null
        var clipImageSource: String? = null
        var clipImageThumb: String? = null
        var clipLength: Double? = null
        var clipLinkHLS: String? = null
        var clipLink: String? = null
        var clipSnapshot: String? = null
        var clipTitle: String? = null
        var cf: ToggleCommentsMutation.Cf? = null
        var clipProperties: List<ToggleCommentsMutation.ClipProperty>? = null
        var comments: List<ToggleCommentsMutation.Comment>? = null
        var isRemixable: Boolean? = null
        var mobile: List<ToggleCommentsMutation.Mobile>? = null
        var partner: ToggleCommentsMutation.Partner? = null
        var status: String? = null
        var personalizations: ToggleCommentsMutation.Personalizations? = null
        var favorite: Boolean? = null

        // The loop ends through the else branch once selectName returns something outside 0..24,
        // which happens when the object has no more fields to report.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Reading uses the same buffered obj(true) wrapping that toJson uses for user.
                1 -> user = TypenameWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> userClipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> game = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> clipImageSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> clipLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                12 -> clipLinkHLS = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> clipSnapshot = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                16 -> cf = ClipStreamInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                17 -> clipProperties = ClipMetadataAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                18 -> comments = CountReactionAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                19 -> isRemixable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                20 -> mobile = ClipAdapter4.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                21 -> partner = UseCaseAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                22 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                23 -> personalizations = CardsAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                24 -> favorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are positional and must follow the ToggleComments constructor's parameter
        // order. Many neighbouring fields share a type, so swapping shareId and username, for
        // example, would compile and silently exchange their values.
        return ToggleCommentsMutation.ToggleComments(id, user, commentsDisabled, userClipTitle, game, views, shareId, username, createdDate, clipImageSource, clipImageThumb, clipLength, clipLinkHLS, clipLink, clipSnapshot, clipTitle, cf, clipProperties, comments, isRemixable, mobile, partner, status, personalizations, favorite)
    }
}

/*
 * Parses one clip object from a GraphQL JSON response into a ClipFragment. Scalar fields are read
 * with the library's nullable adapters, and nested objects and lists go to the sibling adapters in
 * this package. fromJson keeps one local per field and fills whichever fields appear, in any
 * order. Once no more names match, it builds the fragment, so any absent field stays null. Writing
 * is not supported.
 */
package app.allstar.dto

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

object ClipAdapter : Adapter<ClipFragment> {
    /**
     * Order matters here. selectName returns the position of the matched name in this list, and
     * each branch of the when in fromJson is keyed by that position. Inserting, removing or
     * reordering a name shifts every branch after it. For example, adding a name before "views"
     * would make index 17 read that new field into views.
     */
    val FIELD_NAMES = listOf(
            "_id",
            "username",
            "shareId",
            "clipTitle",
            "clipLink",
            "clipLinkHLS",
            "clipImageThumb",
            "clipSnapshot",
            "clipLength",
            "personalizations",
            "mobile",
            "comments",
            "commentsDisabled",
            "user",
            "studio",
            "cf",
            "clipProperties",
            "views",
            "game",
            "isRemixable",
            "status",
            "partner",
            "favorite"
    )

    /**
     * No field is required, because every local starts null and the constructor takes them as they
     * are. A missing key gives a null property rather than an error, and if a name repeats in the
     * input, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment {
        var clipId: String? = null
        var username: String? = null
        var shareId: String? = null
        var clipTitle: String? = null
        var clipLink: String? = null
        var clipLinkHls: String? = null
        var clipImageThumb: String? = null
        var clipSnapshot: String? = null
        var clipLength: Double? = null
        var personalizations: ClipFragment.Personalizations? = null
        var mobile: List<ClipFragment.Mobile?>? = null
        var comments: List<ClipFragment.Comment?>? = null
        var commentsDisabled: Boolean? = null
        var user: ClipFragment.User? = null
        var studio: List<ClipFragment.Studio>? = null
        var cf: ClipFragment.Cf? = null
        var clipProperties: List<ClipFragment.ClipProperty?>? = null
        var views: Int? = null
        var game: Int? = null
        var isRemixable: Boolean? = null
        var status: String? = null
        var partner: ClipFragment.Partner? = null
        var favorite: Boolean? = null

        // The loop ends as soon as selectName returns anything outside 0..22.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> clipId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> clipLinkHls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> clipSnapshot = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> clipLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // personalizations, cf and partner are single nested objects. obj(false) reads
                // each one straight from the stream, and nullable() turns a JSON null into a null
                // property.
                9 -> personalizations = ClipCardsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // mobile and user use obj(true), which buffers each object so
                // ClipCardsWrapperAdapter and ClipItemAdapter can call reader.rewind() and read it
                // again. Switching these to obj(false) would break that rewind.
                10 -> mobile = ClipCardsWrapperAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> comments = ClipReactionAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                12 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                13 -> user = ClipItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // studio elements get no nullable(), which matches List<ClipFragment.Studio>: the
                // list itself may be null, but its entries may not.
                14 -> studio = ClipCategoryAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                15 -> cf = ClipUrlsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                16 -> clipProperties = ClipPropertyAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                17 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                18 -> game = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                19 -> isRemixable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                20 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                21 -> partner = ClipUseCaseAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                22 -> favorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The locals clipId and clipLinkHls map back to the response-named arguments _id and
        // clipLinkHLS.
        return ClipFragment(
                _id = clipId,
                username = username,
                shareId = shareId,
                clipTitle = clipTitle,
                clipLink = clipLink,
                clipLinkHLS = clipLinkHls,
                clipImageThumb = clipImageThumb,
                clipSnapshot = clipSnapshot,
                clipLength = clipLength,
                personalizations = personalizations,
                mobile = mobile,
                comments = comments,
                commentsDisabled = commentsDisabled,
                user = user,
                studio = studio,
                cf = cf,
                clipProperties = clipProperties,
                views = views,
                game = game,
                isRemixable = isRemixable,
                status = status,
                partner = partner,
                favorite = favorite
        )
    }

    // This type is only ever read, never written.
    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment
    ) {
        // Any caller that serializes a ClipFragment through this adapter gets this exception, even
        // though every nested adapter used in fromJson defines a toJson.
        throw UnsupportedOperationException()
    }

}

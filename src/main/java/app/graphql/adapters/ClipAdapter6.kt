/*
 * Converts PromotionsQuery.ClipOfTheDay between JSON and Kotlin across twenty-five fields:
 * strings, booleans, ints, a double, nested objects and lists of objects. fromJson pulls keys one
 * at a time through FIELD_NAMES into nullable locals and builds the result when no known key
 * remains, and toJson writes every field in FIELD_NAMES order, nulls included. Nested shapes go to
 * UserAdapter5, CardListAdapter, VideoStreamDetailsAdapter, ClipPropertyAdapter,
 * ReactionCountAdapter, ClipFieldsAdapter and UseCaseAdapter2, each wrapped with obj(false). Both
 * directions use the same adapter for each field, so a change on one side must be mirrored on the
 * other.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The object holds no state of its own except FIELD_NAMES, which the key matching in fromJson and
 * its index-based when branches both depend on.
 */
object ClipAdapter6 : Adapter<PromotionsQuery.ClipOfTheDay> {
    /**
     * Every local starts null, so a field absent from the input stays null in the result rather
     * than causing an error, and a key seen twice keeps the later value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.ClipOfTheDay {
        
        var _id: String? = null
        var user: PromotionsQuery.User? = null
        var favorite: Boolean? = null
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
        var personalizations: PromotionsQuery.Personalizations? = null
        var cf: PromotionsQuery.Cf? = null
        var clipProperties: List<PromotionsQuery.ClipProperty>? = null
        var comments: List<PromotionsQuery.Comment>? = null
        var isRemixable: Boolean? = null
        var mobile: List<PromotionsQuery.Mobile>? = null
        var partner: PromotionsQuery.Partner? = null
        var status: String? = null

        while (true) {
            // For the input {"views": 42}, selectName returns 6 and NullableIntAdapter reads 42
            // into views. The next call finds no more keys and breaks, and the other twenty-four
            // fields stay null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) makes the object's opening and closing braces be consumed around the
                // wrapped adapter's own field loop. nullable() turns a JSON null into a null user
                // without entering UserAdapter5.
                1 -> user = UserAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> favorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> userClipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> game = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> clipImageSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // clipLength is the only field read with the double adapter; changing its type
                // here needs the matching change in toJson.
                12 -> clipLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                13 -> clipLinkHLS = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> clipSnapshot = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                16 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                17 -> personalizations = CardListAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                18 -> cf = VideoStreamDetailsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Only the list is wrapped in nullable(), so a null list is accepted but null entries
                // inside it are not.
                19 -> clipProperties = ClipPropertyAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                // comments and mobile use the same list wrapping as clipProperties, so the same
                // rule on null entries applies to them.
                20 -> comments = ReactionCountAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                21 -> isRemixable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                22 -> mobile = ClipFieldsAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                23 -> partner = UseCaseAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // status is the last index. A new field needs a FIELD_NAMES entry, a branch here,
                // a constructor argument and a write in toJson, all kept in step.
                24 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The twenty-five arguments are positional and must follow the ClipOfTheDay constructor's
        // parameter order. A swap between two fields of the same type, such as clipLink and
        // clipLinkHLS, would compile and put the data in the wrong place.
        return PromotionsQuery.ClipOfTheDay(
            _id, user, favorite, commentsDisabled, userClipTitle, game, views, shareId, username, 
            createdDate, clipImageSource, clipImageThumb, clipLength, clipLinkHLS, clipLink, 
            clipSnapshot, clipTitle, personalizations, cf, clipProperties, comments, isRemixable, 
            mobile, partner, status
        )
    }

    /**
     * The caller is expected to have opened the enclosing object, as obj(false) does; this method
     * only writes name and value pairs. Each writer.name call is unconditional and null fields are
     * written as explicit JSON nulls, so the output always carries all twenty-five keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.ClipOfTheDay) {
        
        val stringAdapter = NullableStringAdapter
        val doubleAdapter = NullableDoubleAdapter
        val booleanAdapter = NullableBooleanAdapter
        val intAdapter = NullableIntAdapter
        
        writer.name("_id")
        stringAdapter.toJson(writer, customScalarAdapters, value._id)
        
        writer.name("user")
        UserAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
        
        writer.name("favorite")
        booleanAdapter.toJson(writer, customScalarAdapters, value.favorite)
        
        writer.name("commentsDisabled")
        booleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
        
        writer.name("userClipTitle")
        stringAdapter.toJson(writer, customScalarAdapters, value.userClipTitle)
        
        writer.name("game")
        intAdapter.toJson(writer, customScalarAdapters, value.game)
        
        writer.name("views")
        intAdapter.toJson(writer, customScalarAdapters, value.views)
        
        writer.name("shareId")
        stringAdapter.toJson(writer, customScalarAdapters, value.shareId)
        
        writer.name("username")
        stringAdapter.toJson(writer, customScalarAdapters, value.username)
        
        writer.name("createdDate")
        stringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        
        writer.name("clipImageSource")
        stringAdapter.toJson(writer, customScalarAdapters, value.clipImageSource)
        
        writer.name("clipImageThumb")
        stringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        
        writer.name("clipLength")
        doubleAdapter.toJson(writer, customScalarAdapters, value.clipLength)
        
        writer.name("clipLinkHLS")
        stringAdapter.toJson(writer, customScalarAdapters, value.clipLinkHLS)
        
        writer.name("clipLink")
        stringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        
        writer.name("clipSnapshot")
        stringAdapter.toJson(writer, customScalarAdapters, value.clipSnapshot)
        
        writer.name("clipTitle")
        stringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
        
        writer.name("personalizations")
        // Nested writes use the same adapter compositions as fromJson, so output written here can
        // be read back by this adapter.
        CardListAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.personalizations)
        
        writer.name("cf")
        VideoStreamDetailsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cf)
        
        writer.name("clipProperties")
        ClipPropertyAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.clipProperties)
        
        writer.name("comments")
        ReactionCountAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.comments)
        
        writer.name("isRemixable")
        booleanAdapter.toJson(writer, customScalarAdapters, value.isRemixable)
        
        writer.name("mobile")
        ClipFieldsAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.mobile)
        
        writer.name("partner")
        UseCaseAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.partner)
        
        writer.name("status")
        stringAdapter.toJson(writer, customScalarAdapters, value.status)
        
    }

    /**
     * Order matters: selectName returns a position in this list and the fromJson branches are
     * keyed by those positions. Inserting a name shifts every later index.
     */
    val FIELD_NAMES = listOf("_id", "user", "favorite", "commentsDisabled", "userClipTitle", "game", "views", "shareId", "username", "createdDate", "clipImageSource", "clipImageThumb", "clipLength", "clipLinkHLS", "clipLink", "clipSnapshot", "clipTitle", "personalizations", "cf", "clipProperties", "comments", "isRemixable", "mobile", "partner", "status")
}

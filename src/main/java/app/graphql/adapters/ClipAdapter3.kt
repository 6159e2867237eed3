/*
 * Converts the clip object of a GetClipQuery response between JSON and the GetClip model, in both
 * directions. toJson writes the 22 fields in RESPONSE_FIELDS order, and fromJson reads each one
 * back by its index in that list. The list, the write order and the numbered when branches must
 * stay in step. Nested objects and lists go to other adapters in this package, such as
 * ClipVariantAdapter for each entry of mobile. Each is wrapped by obj(false), so the nested object
 * is opened and closed around the delegate's own field writes. Every field is nullable and stays
 * null when its key is absent.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.eldetec.gg.allstar.GetClipQuery.Cf1
import com.eldetec.gg.allstar.GetClipQuery.GetClip
import com.eldetec.gg.allstar.GetClipQuery.ClipProperty
import com.eldetec.gg.allstar.GetClipQuery.Mobile
import com.eldetec.gg.allstar.GetClipQuery.Partner
import com.eldetec.gg.allstar.GetClipQuery.Personalizations
import com.eldetec.gg.allstar.GetClipQuery.Comment
import com.eldetec.gg.allstar.GetClipQuery.User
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

/**
 * A stateless singleton: it holds only the constant name list, so nothing carries over from one
 * call to the next.
 */
internal object ClipAdapter3 : Adapter<GetClipQuery.GetClip> {
  /**
   * Index i of this list is the branch number fromJson uses for that key, so "_id" is 0 and
   * "favorite" is 21. Inserting a name in the middle shifts every later index and sends values
   * into the wrong variables unless the when branches are renumbered to match.
   */
  val RESPONSE_FIELDS: List<String> = listOf("_id", "username", "shareId",
      "clipTitle", "clipLink", "clipLinkHLS", "clipImageThumb", "clipSnapshot", "clipLength",
      "personalizations", "mobile", "comments", "user", "cf", "clipProperties", "partner",
      "views", "game", "isRemixable", "status", "commentsDisabled", "favorite")

  /**
   * Writes only name/value pairs, with no begin or end of object, so the enclosing obj() wrapper
   * or a direct caller must have opened the object first. Null properties are written as JSON null
   * rather than skipped, so all 22 keys appear in the output.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClip) {
    writer.name("_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
    writer.name("username")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
    writer.name("shareId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareId)
    writer.name("clipTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
    writer.name("clipLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
    writer.name("clipLinkHLS")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLinkHLS)
    writer.name("clipImageThumb")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
    writer.name("clipSnapshot")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipSnapshot)
    writer.name("clipLength")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clipLength)
    writer.name("personalizations")
    // obj(false) opens and closes a nested object around CardsAdapter3's writes without buffering.
    // nullable() writes JSON null in place of the object when personalizations is null.
    CardsAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.personalizations)
    writer.name("mobile")
    // The nullable chain allows null for the whole array, not for its elements.
    ClipVariantAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.mobile)
    writer.name("comments")
    ReactionCountAdapter4.obj(false).list().nullable().toJson(writer, customScalarAdapters,
        value.comments)
    writer.name("user")
    UserAdapter6.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("cf")
    VideoUrlsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cf)
    writer.name("clipProperties")
    MetaTagAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters,
        value.clipProperties)
    writer.name("partner")
    UseCaseAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.partner)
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

  /**
   * Starts with every local at null, then consumes keys one at a time. selectName gives the
   * position of the current key in RESPONSE_FIELDS, and the matching branch reads its value, so
   * keys may arrive in any order. For {"username":"a","views":3} the loop takes branch 1, then
   * branch 16, then gets a result outside 0..21 and breaks. That yields a GetClip with username
   * "a", views 3 and everything else null.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetClip {
    // The JSON key "_id" is held in a local named id and passed back as the _id argument of
    // GetClip.
    var id: String? = null
    var username: String? = null
    var shareId: String? = null
    var clipTitle: String? = null
    var clipLink: String? = null
    var clipLinkHLS: String? = null
    var clipImageThumb: String? = null
    var clipSnapshot: String? = null
    var clipLength: Double? = null
    var personalizations: Personalizations? = null
    var mobile: List<Mobile>? = null
    var comments: List<Comment>? = null
    var user: User? = null
    var cf: Cf1? = null
    var clipProperties: List<ClipProperty>? = null
    var partner: Partner? = null
    var views: Int? = null
    var game: Int? = null
    var isRemixable: Boolean? = null
    var status: String? = null
    var commentsDisabled: Boolean? = null
    var favorite: Boolean? = null
    // The only exit is the else branch, taken when selectName yields an index that matches no
    // branch, such as at the end of the object.
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> clipLinkHLS = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> clipSnapshot = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> clipLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> personalizations =
            CardsAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        10 -> mobile =
            ClipVariantAdapter.obj(false).list().nullable().fromJson(reader,
                customScalarAdapters)
        11 -> comments =
            ReactionCountAdapter4.obj(false).list().nullable().fromJson(reader,
                customScalarAdapters)
        12 -> user = UserAdapter6.obj(false).nullable().fromJson(reader, customScalarAdapters)
        13 -> cf = VideoUrlsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        14 -> clipProperties =
            MetaTagAdapter.obj(false).list().nullable().fromJson(reader,
                customScalarAdapters)
        15 -> partner = UseCaseAdapter3.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        16 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        17 -> game = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        18 -> isRemixable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        20 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        21 -> favorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each branch assigns its local, so a key repeated in the input keeps only its last value.
    // Named arguments keep this mapping independent of the constructor's parameter order.
    return GetClip(
        _id = id,
        username = username,
        shareId = shareId,
        clipTitle = clipTitle,
        clipLink = clipLink,
        clipLinkHLS = clipLinkHLS,
        clipImageThumb = clipImageThumb,
        clipSnapshot = clipSnapshot,
        clipLength = clipLength,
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

/*
 * Converts the JSON object for a clip of the day to and from ClipOfTheDayQuery.ClipOfTheDay.
 * fromJson walks the object's fields with reader.selectName against FIELD_NAMES and keeps each
 * value in a local until the loop ends, then builds the result in one constructor call. toJson
 * writes the same eleven names in the same order. Nested objects, lists and reaction entries go to
 * the other adapters in this package, so a change to a field's shape must be made in both
 * directions here and in that adapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipDetailsAdapter : Adapter<ClipOfTheDayQuery.ClipOfTheDay> {
    /**
     * Position matters: the when branches in fromJson are keyed by index in this list. Inserting a
     * name shifts every later branch; for example, adding one before "user" would make branch 8
     * read the wrong field.
     */
    val FIELD_NAMES = listOf<String>(
        "_id",
        "clipTitle",
        "clipLink",
        "clipLinkHLS",
        "clipImageThumb",
        "personalizations",
        "mobile",
        "comments",
        "user",
        "cf",
        "commentsDisabled",
    )

    /**
     * Fields may arrive in any order and each is optional. A field absent from the JSON leaves its
     * local null, and a name seen twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.ClipOfTheDay {
        var id: String? = null
        var clipTitle: String? = null
        var clipLink: String? = null
        var clipLinkHLS: String? = null
        var clipImageThumb: String? = null
        var personalizations: ClipOfTheDayQuery.Personalizations? = null
        var mobile: List<ClipOfTheDayQuery.Mobile?>? = null
        var comments: List<ClipOfTheDayQuery.Comment>? = null
        var user: ClipOfTheDayQuery.User? = null
        var cf: ClipOfTheDayQuery.Cf1? = null
        var commentsDisabled: Boolean? = null
        while (true) {
            // selectName gives the index of the next field name found in FIELD_NAMES, and the
            // reader skips values whose names are not listed. Any other result, such as -1 at the
            // end of the object, ends the loop through else.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> clipLinkHLS = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) wraps the nested adapter with the object's begin and end calls
                // without buffering. nullable() lets a JSON null become a null property.
                5 -> personalizations = CardsAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // There are two nullable() layers here: the list itself may be null, and so may
                // each entry. So [null, {...}] decodes to a list that holds a null.
                6 -> mobile = VideoQualityAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // Here only the list is nullable. The entries are not wrapped in nullable(), so
                // each element must be a JSON object.
                7 -> comments = ReactionCountAdapter5.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                8 -> user = UserAdapter7.obj(false).nullable().fromJson(reader, customScalarAdapters)
                9 -> cf = PlaybackInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                10 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClipOfTheDayQuery.ClipOfTheDay(
            _id = id,
            clipTitle = clipTitle,
            clipLink = clipLink,
            clipLinkHLS = clipLinkHLS,
            clipImageThumb = clipImageThumb,
            personalizations = personalizations,
            mobile = mobile,
            comments = comments,
            user = user,
            cf = cf,
            commentsDisabled = commentsDisabled,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ClipOfTheDayQuery.ClipOfTheDay,
    ) {
        // Only name/value pairs are written, and the enclosing braces come from the obj() wrapper
        // the caller uses. Every field is written, with JSON null for a null property.
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("clipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        writer.name("clipLinkHLS")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLinkHLS)
        writer.name("clipImageThumb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        writer.name("personalizations")
        CardsAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.personalizations)
        writer.name("mobile")
        VideoQualityAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.mobile)
        writer.name("comments")
        ReactionCountAdapter5.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.comments)
        writer.name("user")
        UserAdapter7.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
        writer.name("cf")
        PlaybackInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cf)
        writer.name("commentsDisabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
    }
}

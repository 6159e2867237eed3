/*
 * Reads and writes PromotionsQuery.MontageOfTheWeek, a clip record of strings, a view count and
 * three nested objects. fromJson takes field names off the reader one at a time, keeps each value
 * in a local, and builds the object once the fields run out. toJson emits the same fourteen keys
 * in a fixed order. The nested user, personalizations and cf objects go to UserAdapter4,
 * CardsAdapter2 and VideoStreamAdapter, each wrapped in obj() and nullable(). The braces of this
 * object itself are left to the caller.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipDetailAdapter : Adapter<PromotionsQuery.MontageOfTheWeek> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.MontageOfTheWeek {
        // Every field starts null, so a key absent from the JSON yields a null property, and a key
        // seen twice keeps its last value.
        var _id: String? = null
        var user: PromotionsQuery.User1? = null
        var views: Int? = null
        var shareId: String? = null
        var username: String? = null
        var createdDate: String? = null
        var clipImageSource: String? = null
        var clipImageThumb: String? = null
        var clipLinkHLS: String? = null
        var clipLink: String? = null
        var clipSnapshot: String? = null
        var clipTitle: String? = null
        var personalizations: PromotionsQuery.Personalizations1? = null
        var cf: PromotionsQuery.Cf2? = null
        // validate returns the key's position in RESPONSE_NAMES. selectName gives -1 when the
        // object has no more fields, which falls to else and ends the loop.
        while (true) {
            when (validate(reader)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nested user object goes through UserAdapter4; a JSON null gives a null user.
                1 -> user = UserAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                // NullableIntAdapter reads a JSON number as an Int, or gives null for a JSON null.
                2 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> shareId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> clipImageSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> clipLinkHLS = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> clipSnapshot = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> clipTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // personalizations goes through CardsAdapter2 rather than CardsAdapter because
                // this record holds PromotionsQuery.Personalizations1, not the ClipsQuery type.
                12 -> personalizations = CardsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                13 -> cf = VideoStreamAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are passed by position, so their order must match the MontageOfTheWeek
        // constructor. Swapping two String fields would still compile but would put the values in
        // the wrong slots.
        return PromotionsQuery.MontageOfTheWeek(
            _id,
            user,
            views,
            shareId,
            username,
            createdDate,
            clipImageSource,
            clipImageThumb,
            clipLinkHLS,
            clipLink,
            clipSnapshot,
            clipTitle,
            personalizations,
            cf
        )
    }

    /**
     * Every key is written even when its value is null, as an explicit JSON null, so reading the
     * output back through fromJson restores nulls as nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.MontageOfTheWeek) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("user")
        UserAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.user)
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
        writer.name("clipLinkHLS")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLinkHLS)
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        writer.name("clipSnapshot")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipSnapshot)
        writer.name("clipTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipTitle)
        writer.name("personalizations")
        CardsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.personalizations)
        writer.name("cf")
        VideoStreamAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cf)
    }

    private fun validate(reader: JsonReader): Int {
        return reader.selectName(RESPONSE_NAMES)
    }

    /**
     * Each name's index here is its case number in fromJson, e.g. "clipTitle" at position 11 feeds
     * clipTitle. Adding or reordering a name means renumbering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "_id",
        "user",
        "views",
        "shareId",
        "username",
        "createdDate",
        "clipImageSource",
        "clipImageThumb",
        "clipLinkHLS",
        "clipLink",
        "clipSnapshot",
        "clipTitle",
        "personalizations",
        "cf",
    )
}

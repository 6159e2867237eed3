/*
 * Converts a promotion response object between Apollo's JSON stream and
 * PromotionsQuery.ActiveMobileTakeoverPromo: six optional text fields plus an optional nested
 * clip. fromJson takes fields by name in whatever order the stream gives them, and toJson writes
 * them back in a fixed order. Both directions hand the clip to IdShareInputAdapter wrapped in
 * obj(false).nullable(), so they must keep the same wrapper. Neither method opens or closes the
 * enclosing object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
object BannerAdapter : Adapter<PromotionsQuery.ActiveMobileTakeoverPromo> {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson switch on. Reordering or inserting a name without renumbering those branches puts
     * values in the wrong fields.
     */
    val RESPONSE_NAMES = listOf(
        "buttonAction",
        "buttonCopy",
        "subtitle",
        "thumbnail",
        "title",
        "videoUrl",
        "clip"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.ActiveMobileTakeoverPromo {
        var buttonAction: String? = null
        var buttonCopy: String? = null
        var subtitle: String? = null
        var thumbnail: String? = null
        var title: String? = null
        var videoUrl: String? = null
        var clip: PromotionsQuery.Clip2? = null

        // Each pass reads one field value. A repeated key overwrites the earlier value, and a
        // field that never appears stays null, so an empty object gives a promo with every field
        // null. Any result outside 0..6 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> buttonAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> buttonCopy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> videoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> clip = IdShareInputAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PromotionsQuery.ActiveMobileTakeoverPromo(buttonAction, buttonCopy, subtitle, thumbnail, title, videoUrl, clip)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.ActiveMobileTakeoverPromo) {
        writer.name("buttonAction")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonAction)

        writer.name("buttonCopy")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonCopy)

        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("thumbnail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("videoUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoUrl)
        writer.name("clip")
        IdShareInputAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.clip)
    }
}

/*
 * Maps a carousel promotion response object to PromotionsQuery.ActiveMobileCarouselPromo and back:
 * three nullable strings plus a nullable clip object handled by IdShareValueAdapter. fromJson
 * accepts the fields in any order and leaves absent ones null. toJson writes all four names in a
 * fixed order, writes null values as JSON null, and writes no enclosing braces.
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
object ClipItemAdapter : Adapter<PromotionsQuery.ActiveMobileCarouselPromo> {
    /**
     * Indices 0 to 3 here match the when branches below, so keep the two in the same order.
     */
    val RESPONSE_NAMES = listOf("tag", "thumbnail", "videoUrl", "clip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.ActiveMobileCarouselPromo {
        var tag: String? = null
        var thumbnail: String? = null
        var videoUrl: String? = null
        var clip: PromotionsQuery.Clip1? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> videoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The clip is read through the same obj(false).nullable() chain that toJson uses,
                // so a JSON null gives a null clip and never reaches IdShareValueAdapter.
                3 -> clip = IdShareValueAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PromotionsQuery.ActiveMobileCarouselPromo(tag, thumbnail, videoUrl, clip)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.ActiveMobileCarouselPromo) {
        writer.name("tag")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
        writer.name("thumbnail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("videoUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoUrl)
        writer.name("clip")
        IdShareValueAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.clip)
    }
}

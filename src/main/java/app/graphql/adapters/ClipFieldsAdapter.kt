/*
 * Maps the JSON for PromotionsQuery.Mobile to and from that type: a clip's link, aspect ratio,
 * resolution, thumbnail, status and a nested cf object. fromJson collects values into nullable
 * locals until selectName reports no further field, then builds Mobile by position. toJson writes
 * all six keys in list order, null values included. The caller opens and closes the surrounding
 * JSON object, for example through obj().
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipFieldsAdapter : Adapter<PromotionsQuery.Mobile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Mobile {
        // Missing keys leave their local null, so a partial JSON object still yields a Mobile with
        // nulls in the absent slots.
        var clipLink: String? = null
        var aspectRatio: String? = null
        var resolution: String? = null
        var cf: PromotionsQuery.Cf1? = null
        var clipImageThumb: String? = null
        var status: String? = null
        while (true) {
            // selectName is called directly here, without a validate helper. The returned index is
            // the key's position in RESPONSE_NAMES, and -1 at the end of the object takes the else
            // branch.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> aspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> resolution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // cf here is parsed by VideoUrlsAdapter2, not ClipUrlsAdapter, because the
                // Promotions query has its own Cf1 type.
                3 -> cf = VideoUrlsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromotionsQuery.Mobile(
            clipLink,
            aspectRatio,
            resolution,
            cf,
            clipImageThumb,
            status
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Mobile) {
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        writer.name("aspectRatio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
        writer.name("resolution")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolution)
        writer.name("cf")
        VideoUrlsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.cf)
        writer.name("clipImageThumb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    /**
     * Each name's position here is its branch number in fromJson, so "status" at index 5 matches
     * branch 5; keep the two in step when editing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "clipLink",
        "aspectRatio",
        "resolution",
        "cf",
        "clipImageThumb",
        "status",
    )
}

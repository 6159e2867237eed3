/*
 * Converts JSON to and from ClipsQuery.Mobile, whose six fields mirror the Promotions mobile
 * record. Its nested cf object is ClipsQuery.Cf, which ClipUrlsAdapter2 reads and writes. fromJson
 * matches each incoming key against RESPONSE_NAMES, stores the value, and stops when no keys
 * remain. toJson writes the six keys in a fixed order. Neither method opens or closes the object
 * braces, so a caller wraps the adapter, as with obj().
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipLinkAdapter : Adapter<ClipsQuery.Mobile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Mobile {
        // Locals stay null for keys absent from the JSON, and a repeated key overwrites the
        // earlier value.
        var clipLink: String? = null
        var aspectRatio: String? = null
        var resolution: String? = null
        var cf: ClipsQuery.Cf? = null
        var clipImageThumb: String? = null
        var status: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> aspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> resolution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nested cf object is delegated to ClipUrlsAdapter2, and a JSON null yields a
                // null cf instead of an error.
                3 -> cf = ClipUrlsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Values go to the constructor by position, in the order clipLink, aspectRatio,
        // resolution, cf, clipImageThumb, status. Five of them are String?, so the compiler would
        // not catch a swap between two of those.
        return ClipsQuery.Mobile(
            clipLink,
            aspectRatio,
            resolution,
            cf,
            clipImageThumb,
            status
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Mobile) {
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        writer.name("aspectRatio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
        writer.name("resolution")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolution)
        writer.name("cf")
        // A null cf is written as JSON null through nullable(), and a non-null one is written as a
        // nested object through obj().
        ClipUrlsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.cf)
        writer.name("clipImageThumb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "clipLink",
        "aspectRatio",
        "resolution",
        "cf",
        "clipImageThumb",
        "status"
    )
}

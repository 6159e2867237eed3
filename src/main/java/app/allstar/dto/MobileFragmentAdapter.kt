/*
 * Converts MobileFragment between Apollo JSON and the data class, delegating the nested cf object
 * to CfAdapter. Reading matches keys by name, so their order in the input does not matter. Writing
 * emits all six keys in list order, nulls included. Like the other adapters here, it handles only
 * the fields, not the enclosing object braces.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object MobileFragmentAdapter : Adapter<MobileFragment> {
    /**
     * Indices here drive the when branches below; "cf" at index 5 is the only entry not read as a
     * plain nullable string.
     */
    private val keys = listOf("clipImageThumb", "resolution", "aspectRatio", "clipLink", "status", "cf")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileFragment {
        var _clipImageThumb: String? = null
        var _resolution: String? = null
        var _aspectRatio: String? = null
        var _clipLink: String? = null
        var _status: String? = null
        var _cf: MobileFragment.Cf? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> _clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _resolution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _aspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the braces CfAdapter itself never reads, and nullable()
                // turns a JSON null for cf into a null Cf instead of entering the object.
                5 -> _cf = CfAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Keys absent from the input leave their field null, the same as an explicit null.
        return MobileFragment(
            clipImageThumb = _clipImageThumb,
            resolution = _resolution,
            aspectRatio = _aspectRatio,
            clipLink = _clipLink,
            status = _status,
            cf = _cf,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileFragment) {
        writer.name("clipImageThumb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
        writer.name("resolution")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolution)
        writer.name("aspectRatio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
        writer.name("clipLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("cf")
        // The same wrapping applies on write: a null cf writes a JSON null, otherwise obj()
        // surrounds CfAdapter's five pairs with braces.
        CfAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cf)
    }
}

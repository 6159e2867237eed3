/*
 * Converts one entry of a GetClipQuery clip's mobile list between JSON and GetClipQuery.Mobile;
 * ClipAdapter3 calls it once per list element through obj(false).list(). toJson writes the six
 * keys in RESPONSE_FIELDS order, and fromJson maps each key back by its index in that list. The
 * list and the numbered branches must therefore be changed together. The nested cf value goes
 * through VideoSourcesAdapter, and every other field is a nullable string.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ClipVariantAdapter : Adapter<GetClipQuery.Mobile> {
  val RESPONSE_FIELDS: List<String> = listOf("clipLink", "aspectRatio", "resolution", "cf",
      "clipImageThumb", "status")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Mobile) {
    writer.name("clipLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
    writer.name("aspectRatio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
    writer.name("resolution")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolution)
    writer.name("cf")
    // A null value here is written as JSON null instead of an empty object.
    VideoSourcesAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cf)
    writer.name("clipImageThumb")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
  }

  /**
   * Absent keys leave their locals null, and a repeated key keeps its last value. The loop stops
   * at the first index outside 0..5, such as at the end of the object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Mobile {
    var clipLink: String? = null
    var aspectRatio: String? = null
    var resolution: String? = null
    var cf: GetClipQuery.Cf? = null
    var clipImageThumb: String? = null
    var status: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> aspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> resolution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> cf = VideoSourcesAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        4 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetClipQuery.Mobile(
        clipLink = clipLink,
        aspectRatio = aspectRatio,
        resolution = resolution,
        cf = cf,
        clipImageThumb = clipImageThumb,
        status = status,
    )
  }
}

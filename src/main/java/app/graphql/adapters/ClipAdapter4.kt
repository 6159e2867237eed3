/*
 * Maps a six-field JSON object to and from ToggleCommentsMutation.Mobile. fromJson matches each
 * incoming name against RESPONSE_NAMES in whatever order the fields arrive and stores the value in
 * a local that starts null. It builds Mobile once no listed field remains. toJson writes all six
 * fields back in list order. Five fields are nullable strings, and the nested cf object is handled
 * by ClipUrlsAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipAdapter4 : Adapter<ToggleCommentsMutation.Mobile> {
  /**
   * The branch numbers in fromJson are positions in this list, so the two must change together.
   */
  val RESPONSE_NAMES = listOf(
    "clipLink",
    "aspectRatio",
    "resolution",
    "cf",
    "clipImageThumb",
    "status"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ToggleCommentsMutation.Mobile {
    var clipLink: String? = null
    var aspectRatio: String? = null
    var resolution: String? = null
    var cf: ToggleCommentsMutation.Cf1? = null
    var clipImageThumb: String? = null
    var status: String? = null
    // If a name appears twice in the JSON, it is read again and the later value overwrites the
    // earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> clipLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> aspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> resolution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // ClipUrlsAdapter reads the nested cf object; a JSON null yields a null cf.
        3 -> cf = ClipUrlsAdapter
          .obj()
          .nullable()
          .fromJson(reader, customScalarAdapters)
        4 -> clipImageThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ToggleCommentsMutation.Mobile(
      clipLink = clipLink,
      aspectRatio = aspectRatio,
      resolution = resolution,
      cf = cf,
      clipImageThumb = clipImageThumb,
      status = status
    )
  }

  /**
   * Emits every field even when it is null, writing JSON null. The enclosing braces are left to
   * the caller or to an obj() wrapper.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ToggleCommentsMutation.Mobile
  ) {
    writer.name("clipLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipLink)
    writer.name("aspectRatio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
    writer.name("resolution")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolution)
    writer.name("cf")
    ClipUrlsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cf)
    writer.name("clipImageThumb")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipImageThumb)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}

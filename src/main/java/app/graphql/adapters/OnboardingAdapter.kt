/*
 * Converts GetClipQuery.Ftue to and from JSON through four nullable fields. fromJson reads names
 * until selectName reports one outside FIELD_NAMES, then builds the object; toJson writes the same
 * four names in the same order. Neither method opens or closes the JSON object, so the caller has
 * to do that around these calls.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnboardingAdapter : Adapter<GetClipQuery.Ftue> {
  /**
   * The position of each name here is the index that the when branches in fromJson test, so
   * reordering this list without renumbering the branches would put values into the wrong fields.
   */
  val FIELD_NAMES: List<String> = listOf("hasCompleted", "isCS", "step", "stepHistory")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Ftue {
    var hasCompleted: Boolean? = null
    var isCS: Boolean? = null
    var step: String? = null
    var stepHistory: List<String>? = null
    while (true) {
      // An index outside 0..3 ends the loop. Fields never seen stay null, and a name seen twice
      // keeps its later value.
      val __index = reader.selectName(FIELD_NAMES)
      when(__index) {
        0 -> hasCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> isCS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> step = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null; its elements may not.
        3 -> stepHistory = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> {
          return GetClipQuery.Ftue(hasCompleted, isCS, step, stepHistory)
        }
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetClipQuery.Ftue
  ) {
    writer.name("hasCompleted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCompleted)
    writer.name("isCS")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCS)
    writer.name("step")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.step)
    writer.name("stepHistory")
    // Writes null when the list is absent; otherwise each element is written as a non-null string.
    StringAdapter.list().nullable()
        .toJson(writer, customScalarAdapters, value.stepHistory)
  }
}

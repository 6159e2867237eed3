/*
 * Converts a user's ftue sub-object to UserFragment.Ftue and back: two nullable Booleans, a
 * nullable string and two nullable lists of nullable strings. fromJson loops on selectName and
 * routes each known name by its index in RESPONSE_NAMES to the matching adapter. It builds the
 * object once the loop ends, and fields it never saw stay null. toJson writes the five names in
 * list order. The caller's obj wrapper opens and closes the JSON object.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
object FtueAdapter : Adapter<UserFragment.Ftue> {
  @JvmField
  val RESPONSE_NAMES = listOf("hasCompleted", "isCS", "step", "stepHistory", "gameSelection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Ftue {
    var hasCompleted: Boolean? = null
    var isCS: Boolean? = null
    var step: String? = null
    var stepHistory: List<String?>? = null
    var gameSelection: List<String?>? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> isCS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> step = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // list().nullable() returns null for a JSON null in place of the array, and otherwise a
        // list whose items may each be null; for example ["a", null] gives a two-item list whose
        // second item is null.
        3 -> stepHistory = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters) as List<String?>?
        4 -> gameSelection = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters) as List<String?>?
        else -> break
      }
    }

    return UserFragment.Ftue(
      hasCompleted = hasCompleted,
      isCS = isCS,
      step = step,
      stepHistory = stepHistory,
      gameSelection = gameSelection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.Ftue) {
    writer.name("hasCompleted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCompleted)
    writer.name("isCS")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCS)
    writer.name("step")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.step)
    writer.name("stepHistory")
    // A null list is written as JSON null, and a list is written as an array with its null items
    // kept.
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.stepHistory)
    writer.name("gameSelection")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.gameSelection)
  }
}

/*
 * Maps the ftue object of ClipOfTheDayQuery to ClipOfTheDayQuery.Ftue and back: two optional
 * flags, a current step name and a history of step names. Every field is nullable, so a missing
 * key and an explicit JSON null both end up as null, and callers cannot tell them apart after
 * reading.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
object StepStateAdapter2 : Adapter<ClipOfTheDayQuery.Ftue> {
    val RESPONSE_NAMES = listOf("hasCompleted", "isCS", "step", "stepHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Ftue {
        // The flags are Boolean? rather than Boolean, so an absent flag stays null instead of
        // turning into false.
        var hasCompleted: Boolean? = null
        var isCS: Boolean? = null
        var step: String? = null
        var stepHistory: List<String?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> isCS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> step = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Applying list() then nullable() allows both a null history and null entries
                // inside it. For example, ["a", null] is read as a two-element list whose second
                // entry is null.
                3 -> stepHistory = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClipOfTheDayQuery.Ftue(hasCompleted, isCS, step, stepHistory)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Ftue) {
        writer.name("hasCompleted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCompleted)
        writer.name("isCS")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCS)
        writer.name("step")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("stepHistory")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.stepHistory)
    }
}

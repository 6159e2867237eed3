/*
 * Converts ClipsQuery.Ftue, the step state, between JSON and Kotlin: a completion flag, the isCS
 * flag, the current step and a step history list. Every field is optional, so fromJson leaves a
 * field null when its key is missing or null and does not throw for an absent key. toJson writes
 * all four keys every time, writing JSON null for any empty property.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

// StepStateAdapter (Ftue)
object StepStateAdapter : Adapter<ClipsQuery.Ftue> {
    /**
     * The JSON key isCS maps to the Kotlin isCs, both at branch 1 and in toJson.
     */
    val RESPONSE_NAMES = listOf("hasCompleted", "isCS", "step", "stepHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Ftue {
        var hasCompleted: Boolean? = null
        var isCs: Boolean? = null
        var step: String? = null
        var stepHistory: List<String?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> isCs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> step = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each entry may be null, so ["a", null] reads as listOf("a",
                // null), and a null stepHistory stays null.
                3 -> stepHistory = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ClipsQuery.Ftue(hasCompleted, isCs, step, stepHistory)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Ftue) {
        writer.name("hasCompleted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCompleted)
        writer.name("isCS")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCs)
        writer.name("step")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("stepHistory")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.stepHistory)
    }
}

/*
 * Converts the addReaction mutation's response data between JSON and AddReactionData, whose only
 * field is a nullable Boolean. fromJson and toJson use the same key, so a written object reads
 * back with the same value.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.AddReactionMutation.AddReactionData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddReactionAdapter : Adapter<AddReactionData> {
    val RESPONSE_NAMES = listOf("addReaction")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReactionData {
        var addReaction: Boolean? = null
        // selectName gives 0 only for "addReaction", so the body runs once for each time that key
        // appears. A missing key leaves null, and a repeated key keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            addReaction = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        return AddReactionData(
            addReaction = addReaction,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddReactionData,
    ) {
        writer.name("addReaction")
        // A null addReaction is written as JSON null, not left out.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.addReaction)
    }
}

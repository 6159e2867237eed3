/*
 * Reads and writes ClipsQuery.Partner, which carries one optional useCase string.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UseCaseAdapter : Adapter<ClipsQuery.Partner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Partner {
        var useCase: String? = null
        while (true) {
            // validate returns 0 only for the "useCase" key. Any other result, including -1 at the
            // end of the object, breaks the loop, and a missing key leaves useCase null.
            val useCaseName = validate(reader)
            if (useCaseName == 0) {
                useCase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            } else break
        }
        return ClipsQuery.Partner(useCase)
    }

    private fun validate(reader: JsonReader): Int {
        return reader.selectName(RESPONSE_NAMES)
    }

    /**
     * Writes useCase even when it is null, as an explicit JSON null, inside an object the caller
     * opens.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Partner) {
        writer.name("useCase")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.useCase)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "useCase"
    )
}

/*
 * Converts the partner object of the clip query to and from GetClipQuery.Partner, whose only field
 * is a nullable useCase string.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UseCaseAdapter3 : Adapter<GetClipQuery.Partner> {
    val RESPONSE_NAMES = listOf(
        "useCase",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClipQuery.Partner {
        var useCase: String? = null
        // The loop ends at the first selectName result other than 0. An object without useCase
        // yields a Partner whose useCase is null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> useCase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetClipQuery.Partner(
            useCase = useCase,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClipQuery.Partner,
    ) {
        // useCase is always written, as JSON null when the property is null.
        writer.name("useCase")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.useCase)
    }
}

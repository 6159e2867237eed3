/*
 * Converts the partner object, which holds one optional useCase string, to and from
 * ClipFragment.Partner. ClipAdapter applies it to the partner key.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipUseCaseAdapter : Adapter<ClipFragment.Partner> {
    val RESPONSE_NAMES = listOf(
            "useCase"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Partner {
        var useCase: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> useCase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An object without useCase, or with a null one, gives Partner(null).
        return ClipFragment.Partner(useCase)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.Partner
    ) {
        // useCase is always written, as JSON null when the property is null.
        writer.name("useCase")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.useCase)
    }

}

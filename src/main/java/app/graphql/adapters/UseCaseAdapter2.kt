/*
 * Reads and writes PromotionsQuery.Partner, which carries one nullable string, useCase.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UseCaseAdapter2 : Adapter<PromotionsQuery.Partner> {
    val RESPONSE_NAMES = listOf("useCase")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Partner {
        var useCase: String? = null

        // A loop is used even for one key, because selectName is called again after each value
        // until it returns something with no branch. A repeated "useCase" key keeps the last
        // value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> useCase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PromotionsQuery.Partner(
            useCase = useCase,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Partner) {
        // The key is always written, and a null useCase goes out as JSON null.
        writer.name("useCase")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.useCase)
    }
}

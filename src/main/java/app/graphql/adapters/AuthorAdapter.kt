/*
 * Converts the display_name and avatar fields of a PromotionsQuery.Tiktok between JSON and the
 * model, both as nullable strings. fromJson collects each recognised key into a local variable,
 * then builds the model once the key loop ends. toJson writes the two keys in a fixed order.
 * Neither method opens or closes the JSON object, so a caller must already have the reader or
 * writer positioned inside one.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Адаптер для PromotionsQuery.Tiktok
 */
object AuthorAdapter : Adapter<PromotionsQuery.Tiktok> {
    /**
     * The position of each name in this list is the index that selectName returns, so it must
     * match the when branches below.
     */
    private val RESPONSE_NAMES = listOf(
        "display_name",
        "avatar",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Tiktok {
        // A key that is missing from the JSON leaves its local null, and a key that appears twice
        // keeps its last value.
        var _displayName: String? = null
        var _avatar: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromotionsQuery.Tiktok(_displayName, _avatar)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Tiktok) {
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

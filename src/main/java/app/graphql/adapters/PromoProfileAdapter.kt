/*
 * Maps PromotionsQuery.Tiktok1 to and from JSON with two nullable string keys, display_name and
 * avatar, in that order. fromJson keeps the last value read for each recognised key and builds the
 * model after the key loop exits. toJson always writes both keys, with null where the model has no
 * value. The caller owns the start and end of the surrounding object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Адаптер для PromotionsQuery.Tiktok1
 */
object PromoProfileAdapter : Adapter<PromotionsQuery.Tiktok1> {
    private val RESPONSE_NAMES = listOf(
        "display_name",
        "avatar",
    )

    /**
     * Both locals start null, so a field that is absent from the response stays null in the
     * result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Tiktok1 {
        var _displayName: String? = null
        var _avatar: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromotionsQuery.Tiktok1(_displayName, _avatar)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Tiktok1) {
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}

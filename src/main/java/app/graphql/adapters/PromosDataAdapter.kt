/*
 * Parses and writes PromotionsQuery.Promotions, which holds two optional arrays of promos:
 * carousel entries handled by ClipItemAdapter and takeover entries handled by BannerAdapter. Each
 * element adapter is wrapped in obj for nested objects, in list for the array, and in nullable so
 * that a JSON null array is accepted. fromJson and toJson use matching chains and key order, so
 * changing one side means changing the other.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Адаптер для PromotionsQuery.Promotions
 */
object PromosDataAdapter : Adapter<PromotionsQuery.Promotions> {
    /**
     * The index of each name here selects a branch below: 0 for carousel promos and 1 for takeover
     * promos.
     */
    private val RESPONSE_NAMES = listOf(
        "activeMobileCarouselPromos",
        "activeMobileTakeoverPromos",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Promotions {
        var _activeMobileCarouselPromos: List<PromotionsQuery.ActiveMobileCarouselPromo>? = null
        var _activeMobileTakeoverPromos: List<PromotionsQuery.ActiveMobileTakeoverPromo>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null; its elements may not.
                0 -> _activeMobileCarouselPromos = ClipItemAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> _activeMobileTakeoverPromos = BannerAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A list stays null when its key is absent, which is different from an empty array in the
        // response.
        return PromotionsQuery.Promotions(_activeMobileCarouselPromos, _activeMobileTakeoverPromos)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Promotions) {
        writer.name("activeMobileCarouselPromos")
        ClipItemAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.activeMobileCarouselPromos)
        writer.name("activeMobileTakeoverPromos")
        BannerAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.activeMobileTakeoverPromos)
    }
}

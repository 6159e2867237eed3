/*
 * Maps the PromotionsQuery.Data object, which has four optional sections, each handled by its own
 * adapter. ClipAdapter6 handles clipOfTheDay, ClipDetailAdapter handles montageOfTheWeek,
 * FavoritesResultAdapter handles favorites and PromosDataAdapter handles promotions. Reading fills
 * whichever sections appear, and writing always emits all four keys in fieldNames order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HighlightsAdapter : Adapter<PromotionsQuery.Data> {
    /**
     * The when branches in fromJson rely on this order, so indexes 0 to 3 must stay aligned with
     * these names.
     */
    val fieldNames = listOf("clipOfTheDay", "montageOfTheWeek", "favorites", "promotions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Data {
        var clipOfTheDay: PromotionsQuery.ClipOfTheDay? = null
        var montageOfTheWeek: PromotionsQuery.MontageOfTheWeek? = null
        var favorites: PromotionsQuery.Favorites? = null
        var promotions: PromotionsQuery.Promotions? = null
        // Sections may arrive in any order, and one that is absent or JSON null stays null. For
        // example, {"favorites":{...}} yields Data(null, null, favorites, null). A repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> clipOfTheDay = ClipAdapter6
                    .obj(false)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                1 -> montageOfTheWeek = ClipDetailAdapter
                    .obj(false)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                2 -> favorites = FavoritesResultAdapter
                    .obj(false)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                3 -> promotions = PromosDataAdapter
                    .obj(false)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromotionsQuery.Data(clipOfTheDay, montageOfTheWeek, favorites, promotions)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PromotionsQuery.Data
    ) {
        // Every section is wrapped in obj(false).nullable(), so a null section is written as an
        // explicit null under its key.
        writer.name("clipOfTheDay")
        ClipAdapter6
            .obj(false)
            .nullable()
            .toJson(writer, customScalarAdapters, value.clipOfTheDay)
        writer.name("montageOfTheWeek")
        ClipDetailAdapter
            .obj(false)
            .nullable()
            .toJson(writer, customScalarAdapters, value.montageOfTheWeek)
        writer.name("favorites")
        FavoritesResultAdapter
            .obj(false)
            .nullable()
            .toJson(writer, customScalarAdapters, value.favorites)
        writer.name("promotions")
        PromosDataAdapter
            .obj(false)
            .nullable()
            .toJson(writer, customScalarAdapters, value.promotions)
    }
}

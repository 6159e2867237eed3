/*
 * Maps the favorites result of PromotionsQuery, which holds errors, a success flag and the
 * favorites list, to PromotionsQuery.Favorites and back. fromJson collects the three keys in any
 * order and then requires all of them. toJson writes them in a fixed order. Each favorite entry is
 * handled by ClipFavoriteAdapter and each error by TypedFragmentAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FavoritesResultAdapter : Adapter<PromotionsQuery.Favorites> {
    val RESPONSE_NAMES = listOf("errors", "success", "favorites")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Favorites {
        var errors: List<PromotionsQuery.Error>? = null
        var success: Boolean? = null
        var favorites: List<PromotionsQuery.Favorite>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each error object before TypedFragmentAdapter reads it. The
                // list itself has no nullable() wrapper, so a JSON null for errors fails here.
                0 -> errors = TypedFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                // BooleanAdapter accepts no null, so a success key that is present but null fails
                // here rather than at the !! check below.
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The list must be present, and so must each entry.
                2 -> favorites = ClipFavoriteAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The arguments go in the constructor's order: errors, success, favorites.
        return PromotionsQuery.Favorites(errors!!, success!!, favorites!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Favorites) {
        writer.name("errors")
        TypedFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.errors)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("favorites")
        ClipFavoriteAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.favorites)
    }
}

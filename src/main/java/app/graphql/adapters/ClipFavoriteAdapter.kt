/*
 * Converts one favorite entry of PromotionsQuery between JSON and PromotionsQuery.Favorite.
 * fromJson fills five nullable locals from whichever listed keys appear, in any order, and builds
 * the object once the loop ends. toJson writes the same five keys in a fixed order. The nested
 * clip and user objects go through IdAdapter and CommentSettingsAdapter, each wrapped with
 * obj(false) and nullable(), so a JSON null becomes a null property. FavoritesResultAdapter calls
 * this adapter for every entry of its favorites list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClipFavoriteAdapter : Adapter<PromotionsQuery.Favorite> {
    /**
     * Each key's position in this list is its branch number in the when inside fromJson, so key
     * order and branch order must stay aligned; inserting a key at position 1, for example, would
     * send clip data into the user branch.
     */
    val RESPONSE_NAMES = listOf("_id", "clip", "user", "createdAt", "updateAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Favorite {
        var id: String? = null
        var clip: PromotionsQuery.Clip? = null
        var user: PromotionsQuery.User2? = null
        var createdAt: Any? = null
        var updateAt: Any? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> clip = IdAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> user = CommentSettingsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> updateAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromotionsQuery.Favorite(id, clip, user, createdAt, updateAt)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Favorite) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("clip")
        IdAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.clip)
        writer.name("user")
        CommentSettingsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
        writer.name("createdAt")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updateAt")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updateAt)
    }
}

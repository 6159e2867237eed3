/*
 * Converts the FavoriteDeleteMutation response data, a single nullable favoriteDelete object,
 * between JSON and Kotlin. That object's fields are delegated to MutationResultAdapter in both
 * directions.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FavoriteDeleteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FavoriteDeleteAdapter : Adapter<FavoriteDeleteMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteDeleteMutation.Data {
        
        var favoriteDelete: FavoriteDeleteMutation.FavoriteDelete? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A JSON null and an absent key both give a null favoriteDelete; only an object
                // that is present reaches MutationResultAdapter.
                0 -> favoriteDelete = MutationResultAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return FavoriteDeleteMutation.Data(
            favoriteDelete
        )
    }

    /**
     * The favoriteDelete key is always written, as null when the value holds none.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteDeleteMutation.Data) {
        
        
        writer.name("favoriteDelete")
        MutationResultAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.favoriteDelete)
        
    }

    /**
     * Index 0 is the only one fromJson handles.
     */
    val FIELD_NAMES = listOf("favoriteDelete")
}

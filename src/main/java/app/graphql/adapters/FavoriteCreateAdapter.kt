/*
 * Reads and writes the top-level Data of FavoriteCreateMutation, whose only field, favoriteCreate,
 * is a nullable nested object parsed and written by PayloadResultAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FavoriteCreateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FavoriteCreateAdapter : Adapter<FavoriteCreateMutation.Data> {
    val RESPONSE_NAMES = listOf("favoriteCreate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteCreateMutation.Data {
        var favoriteCreate: FavoriteCreateMutation.FavoriteCreate? = null
        // The unlabeled break leaves the while loop, because a break inside when targets the
        // enclosing loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> favoriteCreate = PayloadResultAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If favoriteCreate is absent or JSON null, Data is built with a null payload.
        return FavoriteCreateMutation.Data(favoriteCreate)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteCreateMutation.Data) {
        writer.name("favoriteCreate")
        // The key is always written, holding JSON null when the payload is null.
        PayloadResultAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.favoriteCreate)
    }

}

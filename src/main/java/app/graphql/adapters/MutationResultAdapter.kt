/*
 * Parses the result of a favorite-delete mutation into a list of errors and a success flag. Each
 * error is decoded by UserErrorAdapter through obj().list(). Both fields are required, and toJson
 * writes them back errors first, then success.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FavoriteDeleteMutation.Error
import com.eldetec.gg.allstar.FavoriteDeleteMutation.FavoriteDelete
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object MutationResultAdapter : Adapter<FavoriteDelete> {
    val RESPONSE_NAMES = listOf(
        "errors",
        "success",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FavoriteDelete {
        var errors: List<Error>? = null
        var success: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list adapter is not wrapped in nullable(), unlike the gamersClub list in
                // UserAdapter; an empty array yields an empty list.
                0 -> errors = UserErrorAdapter.obj().list()
                    .fromJson(reader, customScalarAdapters)

                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If either key was absent, its local is still null and the !! throws, so a payload
        // missing errors or success cannot produce a FavoriteDelete.
        return FavoriteDelete(
            errors!!,
            success!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FavoriteDelete
    ) {
        writer.name("errors")
        UserErrorAdapter.obj().list().toJson(writer, customScalarAdapters, value.errors)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}

/*
 * Maps the favoriteCreate result, which has a required success flag and a required list of errors.
 * Each error is decoded and encoded by ErrorAdapter, wrapped in obj and list.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.FavoriteCreateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PayloadResultAdapter : Adapter<FavoriteCreateMutation.FavoriteCreate> {
    val RESPONSE_NAMES = listOf("success", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteCreateMutation.FavoriteCreate {
        var success: Boolean? = null
        var errors: List<FavoriteCreateMutation.Error>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // list() expects a JSON array and applies the object adapter to each element in
                // order. An empty array yields an empty list, not null.
                1 -> errors = ErrorAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, so if success or errors is absent from the object, the
        // matching !! throws, even when the other field was read.
        return FavoriteCreateMutation.FavoriteCreate(success = success!!, errors = errors!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteCreateMutation.FavoriteCreate) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

        writer.name("errors")
        ErrorAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.errors)
    }
}

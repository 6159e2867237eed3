/*
 * Handles the `UserGroup` of MyFollowingQuery, whose only field is a nullable type string.
 * fromJson keeps it if present, and toJson writes it back under "type".
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the `UserGroup` object of [MyFollowingQuery].
 */
object TypeTagAdapter : Adapter<MyFollowingQuery.UserGroup> {
    val fieldNames = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowingQuery.UserGroup {
        var type: String? = null

        // Leaves the loop once selectName returns an index outside the one-entry list. An object
        // without "type" gives a UserGroup whose type is null.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MyFollowingQuery.UserGroup(
            type
        )
    }

    /**
     * A null type is written as JSON null, so the key is always present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowingQuery.UserGroup) {
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}

/*
 * Converts PromotionsQuery's UserGroup1, which holds only a nullable type string, between JSON and
 * UserGroup1.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery.UserGroup1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeFieldAdapter2 : Adapter<UserGroup1> {
    val RESPONSE_NAMES = listOf("type")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGroup1 {
        var type: String? = null
        // The body runs for each "type" key found. When selectName returns anything but 0, no
        // matching key remains, and type keeps its last value, or null if the key never appeared.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        return UserGroup1(
            type = type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserGroup1,
    ) {
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}

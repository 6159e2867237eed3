/*
 * Reads and writes the single-field `UserGroup` of RisingStarsQuery. RankedUserAdapter wraps it in
 * obj() and nullable(), so in that path this adapter sees only the inside of a non-null object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.RisingStarsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the `UserGroup` object of [RisingStarsQuery].
 */
object TypeValueAdapter : Adapter<RisingStarsQuery.UserGroup> {
    val fieldNames = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RisingStarsQuery.UserGroup {
        var type: String? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // type stays null when the key is absent or JSON null, and the UserGroup is still created.
        return RisingStarsQuery.UserGroup(
            type
        )
    }

    /**
     * Writes a null type as JSON null under "type" rather than leaving the key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RisingStarsQuery.UserGroup) {
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}

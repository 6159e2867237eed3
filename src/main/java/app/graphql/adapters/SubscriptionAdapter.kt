/*
 * Converts the `UserGroup` object of GetClipQuery, which carries a type string, an active flag and
 * four further strings. fromJson gathers them into nullable locals and builds the object, and
 * toJson writes them back under the same six keys in list order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the `UserGroup` object of [GetClipQuery].
 */
object SubscriptionAdapter : Adapter<GetClipQuery.UserGroup> {
    /**
     * Branch numbers in fromJson follow this order (type is 0, updated is 5), so any edit here
     * must be mirrored in the when below.
     */
    val fieldNames = listOf(
        "type",
        "active",
        "createdDate",
        "expires",
        "paymentDate",
        "updated"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.UserGroup {
        var type: String? = null
        // active is a nullable Boolean, so the model can hold true, false, or null when the key is
        // missing or null.
        var active: Boolean? = null
        // createdDate, expires, paymentDate and updated are kept as plain strings; no parsing or
        // conversion happens in either direction.
        var createdDate: String? = null
        var expires: String? = null
        var paymentDate: String? = null
        var updated: String? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> expires = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> paymentDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetClipQuery.UserGroup(
            type = type,
            active = active,
            createdDate = createdDate,
            expires = expires,
            paymentDate = paymentDate,
            updated = updated
        )
    }

    /**
     * Every key is written even when its value is null, so a round trip keeps all six names
     * present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.UserGroup) {
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("active")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("expires")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expires)
        writer.name("paymentDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentDate)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    }
}

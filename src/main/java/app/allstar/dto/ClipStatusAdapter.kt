/*
 * Converts UserFragment.UserGroup to and from six JSON fields: active, type, updated, createdDate,
 * expires and paymentDate. active uses NullableBooleanAdapter and the rest use
 * NullableStringAdapter, so the date-named fields stay as text and are never parsed. No field is
 * required, so an absent field simply leaves its value null.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipStatusAdapter : Adapter<UserFragment.UserGroup> {
    /**
     * The index of each name here is what selectName returns, so the branches 0–5 in fromJson must
     * keep this order.
     */
    val FIELD_NAMES = listOf("active", "type", "updated", "createdDate", "expires", "paymentDate")
    /**
     * Writes all six names every time, with JSON null for absent values, and expects the caller to
     * have begun the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.UserGroup) {
        writer.name("active")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        writer.name("expires")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expires)
        writer.name("paymentDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentDate)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.UserGroup {
        var active: Boolean? = null
        var type: String? = null
        var updated: String? = null
        var createdDate: String? = null
        var expires: String? = null
        var paymentDate: String? = null
        // Recognised names may arrive in any order. A repeated name keeps its last value, and any
        // result outside 0–5 ends the loop.
        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> expires = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> paymentDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // no further known field
                else -> break
            }
        }
        // The six values are passed by position, so this order has to match the parameters of
        // UserGroup's constructor.
        return UserFragment.UserGroup(active, type, updated, createdDate, expires, paymentDate)
    }
}

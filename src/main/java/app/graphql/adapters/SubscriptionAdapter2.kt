/*
 * Serializes ClipOfTheDayQuery.UserGroup, which UserAdapter7 uses for the user's userGroup field.
 * fromJson gathers one nullable boolean, active, and five nullable strings by key, and toJson
 * emits all six keys. Date-like fields such as createdDate and expires stay as raw strings,
 * because no date parsing happens here.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SubscriptionAdapter2 : Adapter<ClipOfTheDayQuery.UserGroup> {
    /**
     * The six names map to when branches 0 through 5 in this order, so a change here needs the
     * same change in the when and in the constructor call.
     */
    val RESPONSE_NAMES = listOf("type", "active", "createdDate", "expires", "paymentDate", "updated")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.UserGroup {
        var type: String? = null
        var active: Boolean? = null
        var createdDate: String? = null
        var expires: String? = null
        var paymentDate: String? = null
        var updated: String? = null
        // Keys may arrive in any order, and a key seen twice keeps the later value because each
        // branch simply reassigns its variable.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // active is the only boolean, and the other five values go through
                // NullableStringAdapter.
                1 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> expires = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> paymentDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> updated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Arguments are passed by the model's parameter order, which here matches the list's.
        return ClipOfTheDayQuery.UserGroup(type, active, createdDate, expires, paymentDate, updated)
    }

    /**
     * Fields are written in response-name order, type first.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.UserGroup) {
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("active")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("createdDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdDate)
        // A null expires still produces an "expires" key holding JSON null, and the other nullable
        // fields behave the same way.
        writer.name("expires")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expires)
        writer.name("paymentDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentDate)
        writer.name("updated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated)
    }
}

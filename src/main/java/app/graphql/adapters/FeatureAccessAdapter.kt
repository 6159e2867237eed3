/*
 * Converts the root data of CheckFeatureAccessQuery. fromJson reads the single nullable
 * checkFeatureAccess boolean, and toJson writes it back under the same key.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CheckFeatureAccessQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the root response object of [CheckFeatureAccessQuery].
 */
object FeatureAccessAdapter : Adapter<CheckFeatureAccessQuery.Data> {
    val fieldNames = listOf("checkFeatureAccess")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckFeatureAccessQuery.Data {
        var checkFeatureAccess: Boolean? = null

        // If the key is absent or holds JSON null, checkFeatureAccess stays null, so the result
        // can be true, false or null rather than defaulting to false.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> checkFeatureAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CheckFeatureAccessQuery.Data(
            checkFeatureAccess
        )
    }

    /**
     * Writes only the key and its value; the enclosing object braces are not written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckFeatureAccessQuery.Data) {
        writer.name("checkFeatureAccess")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.checkFeatureAccess)
    }
}

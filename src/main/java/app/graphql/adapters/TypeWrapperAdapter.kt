/*
 * Reads and writes ClipOfTheDayQuery.Facet, whose only field, type, is a JSON array of strings.
 * Both the array and each string in it may be null. For example, ["a", null] gives a two-entry
 * list with a null second entry, and a missing type field gives a null list. No obj() wrapper is
 * used because the entries are plain strings rather than objects.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object TypeWrapperAdapter : Adapter<ClipOfTheDayQuery.Facet> {
    val RESPONSE_NAMES = listOf("type")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClipOfTheDayQuery.Facet {
        var listOfTypes: List<String?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listOfTypes =
                    NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return ClipOfTheDayQuery.Facet(
            type = listOfTypes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipOfTheDayQuery.Facet
    ) {
        writer.name("type")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.type)
    }

}

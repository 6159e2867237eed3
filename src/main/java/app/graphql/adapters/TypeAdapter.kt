/*
 * Reads and writes GetClipQuery.Facet, whose one field, type, is an optional array of strings.
 * StringAdapter is combined with list and nullable but not obj, because the elements are plain
 * strings rather than nested objects. The same chain is built in both directions. The braces of
 * the enclosing object are handled by the caller.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Адаптер для GetClipQuery.Facet
 */
object TypeAdapter : Adapter<GetClipQuery.Facet> {
    private val RESPONSE_NAMES = listOf(
        "type",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Facet {
        var _type: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Outer list may be null, its strings may not; nullable() wraps the list so a JSON
                // null yields null instead of failing.
                0 -> _type = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type key leaves the list null.
        return GetClipQuery.Facet(_type)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Facet) {
        writer.name("type")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.type)
    }
}

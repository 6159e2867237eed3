/*
 * Maps GetClipQuery.Ui, an object with a single nullable string "title", to and from JSON. The
 * loop leaves on the first key that selectName does not map to index 0.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.GetClipQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleAdapter4 : Adapter<GetClipQuery.Ui> {
    val RESPONSE_NAMES = listOf("title")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClipQuery.Ui {
        var _title_1: String? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and a missing key both leave title null, so the two cases cannot be
                // told apart afterwards.
                0 -> _title_1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetClipQuery.Ui(
            title = _title_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClipQuery.Ui
    ) {
        // The key is always written, with null when title is null.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}

/*
 * Converts a ui object holding one optional title string to and from ClipFragment.Ui.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipTitleAdapter : Adapter<ClipFragment.Ui> {
    val RESPONSE_NAMES = listOf(
            "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Ui {
        var title: String? = null

        // The loop stops once selectName returns anything other than 0. A missing or null title
        // gives Ui(null).
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ClipFragment.Ui(title)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.Ui
    ) {
        // The title key is always written, as JSON null when the property is null.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}

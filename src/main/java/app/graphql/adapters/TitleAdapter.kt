/*
 * Converts ClipsQuery.Ui, which has a single nullable title string, to and from JSON. fromJson
 * loops over the keys until selectName no longer matches title, keeping the last title it read.
 * toJson writes title even when it is null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Адаптер для ClipsQuery.Ui
 */
object TitleAdapter : Adapter<ClipsQuery.Ui> {
    private val RESPONSE_NAMES = listOf(
        "title",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.Ui {
        var _title: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object has no title key, the model is built with a null title.
        return ClipsQuery.Ui(_title)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.Ui) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}

/*
 * Maps ClipOfTheDayQuery's Ui type to and from JSON through its one nullable title field, written
 * and read inside an object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TitleAdapter6 : Adapter<ClipOfTheDayQuery.Ui> {
    val FIELD_NAMES = listOf("title")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipOfTheDayQuery.Ui) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipOfTheDayQuery.Ui {
        var title: String? = null

        // Unknown keys are skipped by selectName; if title never appears, or is JSON null, the Ui
        // is built with a null title.
        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClipOfTheDayQuery.Ui(title)
    }
}

/*
 * Converts the ui object of the toggle-comments mutation to and from JSON through its single
 * nullable title string. A missing or null "title" key yields a Ui with a null title.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleAdapter5 : Adapter<ToggleCommentsMutation.Ui> {

    val RESPONSE_NAMES = listOf("title")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.Ui) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.Ui {
        var title: String? = null

        // The loop stops once selectName returns anything but 0, which happens when the object has
        // no more fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ToggleCommentsMutation.Ui(title)
    }
}

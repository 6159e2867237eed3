/*
 * Handles the top-level data of ToggleCommentsMutation, a single optional toggleComments object
 * whose fields ClipDataAdapter reads and writes. fromJson recognises only that one key; once
 * selectName stops matching, the loop ends, and the field stays null if it was never read.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ToggleCommentsWrapperAdapter : Adapter<ToggleCommentsMutation.Data> {
    val RESPONSE_NAMES = listOf("toggleComments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsMutation.Data {
        var toggleComments: ToggleCommentsMutation.ToggleComments? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> toggleComments = ClipDataAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ToggleCommentsMutation.Data(
            toggleComments
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsMutation.Data) {
        writer.name("toggleComments")
        // Writes the key even when toggleComments is null, so the output always has a
        // toggleComments entry, set to JSON null in that case.
        ClipDataAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.toggleComments)
    }
}

/*
 * Reads and writes the data of CommentReportMutation, whose only field is an optional
 * commentReport object parsed by ResultAdapter2. fromJson leaves the field null if the key never
 * appears. toJson always writes the key, and writes null when the value is null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CommentReportWrapperAdapter : Adapter<CommentReportMutation.Data> {

    val RESPONSE_NAMES = listOf("commentReport")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CommentReportMutation.Data {
        // Stays null unless a commentReport key is read; if the key appears twice, the later value
        // wins because each match reassigns it.
        var commentReport: CommentReportMutation.CommentReport? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commentReport =
                    ResultAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CommentReportMutation.Data(
            commentReport
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentReportMutation.Data,
    ) {
        writer.name("commentReport")
        // obj makes ResultAdapter2 write inside its own braces, and nullable writes a JSON null
        // without calling it when commentReport is null.
        ResultAdapter2.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.commentReport)
    }
}

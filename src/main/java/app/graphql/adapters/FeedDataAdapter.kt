/*
 * Reads and writes ClipsQuery.ClipList. Its single "data" field is a nullable list whose items may
 * each be null, and ClipAdapter2 handles each element.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FeedDataAdapter : Adapter<ClipsQuery.ClipList> {
    val fieldNames = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.ClipList {
        var data: List<ClipsQuery.ClipData?>? = null
        while (reader.selectName(fieldNames) == 0) {
            // The wrapper order gives List<ClipData?>?: the inner nullable() lets an element be
            // null, and the outer one lets the whole list be null. For example, [{...}, null]
            // becomes a two-item list whose second item is null. obj(false) reads the elements
            // without buffering.
            data = ClipAdapter2
                .obj(false)
                .nullable()
                .list()
                .nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return ClipsQuery.ClipList(data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClipsQuery.ClipList
    ) {
        writer.name("data")
        // This uses the same chain as reading, so a null list or a null element is written back as
        // JSON null.
        ClipAdapter2
            .obj(false)
            .nullable()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}

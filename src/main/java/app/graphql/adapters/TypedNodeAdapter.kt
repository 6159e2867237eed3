/*
 * Decodes the `Error` of CommentDeleteMutation in two passes over the same JSON object. The first
 * pass scans for __typename; then the reader is rewound and ErrorAdapter reads the fragment from
 * the object's start. toJson mirrors this by writing __typename and then the fragment's fields
 * into the same object.
 */
package app.graphql.adapters

import app.allstar.dto.ErrorAdapter
import com.eldetec.gg.allstar.CommentDeleteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the `Error` object of [CommentDeleteMutation].
 */
object TypedNodeAdapter : Adapter<CommentDeleteMutation.Error> {
    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDeleteMutation.Error {
        var typename: String? = null

        // Stops on -1 or on any other index. A matched __typename is stored and the scan
        // continues, so a repeated key keeps its last value.
        while (true) {
            val fieldName = reader.selectName(fieldNames)
            if (fieldName == -1) {
                break
            }

            typename = when (fieldName) {
                0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from its start.
        reader.rewind()
        val errorFragment = ErrorAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws if the object had no __typename key, even after ErrorAdapter has read
        // its fields.
        return CommentDeleteMutation.Error(
            typename!!,
            errorFragment
        )
    }

    /**
     * No nested object is opened for the fragment: its fields sit beside __typename at the same
     * level, matching the single object that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDeleteMutation.Error) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ErrorAdapter.toJson(writer, customScalarAdapters, value.errorFragment)
    }
}

/*
 * Serves as the response adapter for ClipQuery. Reading consumes the data object's fields and
 * keeps none of them, and writing always emits getClip as null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipQueryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data of ClipQuery. ClipQueryData holds no fields, so the selected getClip is read past.
 */
object ClipQueryDataAdapter : Adapter<ClipQueryData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipQueryData {
        // Each field must be consumed, both name and value, or the wrapping object reader would
        // meet an unread token when it closes the object.
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return ClipQueryData()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipQueryData) {
        writer.name("getClip").nullValue()
    }
}

/*
 * Handles the single nullable integer clipsAndMobileClips inside MyProcessingQuery.MyProcessing.
 * ProcessingAdapter reaches this adapter through obj(false).nullable(), and that wrapper chain
 * supplies the object braces and JSON null handling around these methods.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyProcessingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipsAndMobileClipsAdapter : Adapter<MyProcessingQuery.MyProcessing> {
    val RESPONSE_NAMES = listOf("clipsAndMobileClips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyProcessingQuery.MyProcessing {
        var clipsAndMobileClips: Int? = null

        // An empty object ends the loop at once and yields MyProcessing with clipsAndMobileClips
        // null. A JSON null value gives the same result.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> clipsAndMobileClips = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> return MyProcessingQuery.MyProcessing(clipsAndMobileClips = clipsAndMobileClips)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyProcessingQuery.MyProcessing) {
        writer.name("clipsAndMobileClips")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.clipsAndMobileClips)
    }
}

/*
 * Reads and writes MyProcessingQuery.MyProcessingData, the data root that holds the myProcessing
 * object. The nested object goes through ClipsAndMobileClipsAdapter wrapped in obj(false), which
 * consumes its braces, and nullable(), which lets a JSON null pass through as null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyProcessingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProcessingAdapter : Adapter<MyProcessingQuery.MyProcessingData> {
    val RESPONSE_NAMES = listOf("myProcessing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyProcessingQuery.MyProcessingData {
        var myProcessing: MyProcessingQuery.MyProcessing? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing myProcessing key leaves the value null, the same as an explicit null.
                0 -> myProcessing = ClipsAndMobileClipsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> return MyProcessingQuery.MyProcessingData(myProcessing = myProcessing)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyProcessingQuery.MyProcessingData) {
        writer.name("myProcessing")
        // Writing uses the same wrapper chain as reading, so the output round-trips through
        // fromJson.
        ClipsAndMobileClipsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.myProcessing)
    }
}

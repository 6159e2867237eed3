/*
 * Reads and writes a PromotionsQuery.Error whose fields come from two passes over one JSON object.
 * The first pass reads "__typename"; after rewinding, the second reads the ErrorFragment fields
 * through ErrorAdapter.
 */
package app.graphql.adapters

import app.allstar.dto.ErrorAdapter
import app.allstar.dto.ErrorFragment
import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter : Adapter<PromotionsQuery.Error> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The reader must support rewind, because the first loop consumes the object before the
     * fragment reads it. Reaching break means selectName hit the end of the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionsQuery.Error {
        var typename: String? = null
        var errorFragment: ErrorFragment? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }
        // The fragment reads the same object again from the start
        reader.rewind()
        errorFragment = ErrorAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required. If the key never appeared, typename is still null and !! throws
        // NullPointerException.
        return PromotionsQuery.Error(
            __typename = typename!!,
            errorFragment = errorFragment,
        )
    }

    /**
     * The fragment's fields are written into the same object right after __typename, and no
     * separate key is written for the fragment here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionsQuery.Error) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ErrorAdapter.toJson(writer, customScalarAdapters, value.errorFragment)
    }
}

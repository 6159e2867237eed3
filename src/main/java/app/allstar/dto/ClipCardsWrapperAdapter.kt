/*
 * Reads one mobile entry in two passes over the same buffered object. The first pass takes its
 * __typename; after rewinding, the whole object goes through MobileFragmentAdapter, and both
 * results are paired in ClipFragment.Mobile. toJson writes the typename and then delegates the
 * rest.
 */
package app.allstar.dto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipCardsWrapperAdapter : Adapter<ClipFragment.Mobile> {
    val RESPONSE_NAMES = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipFragment.Mobile {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind() needs the buffered reader that ClipAdapter provides by wrapping this adapter in
        // obj(true). MobileFragmentAdapter then reads the object again from its first name.
        reader.rewind()
        val mobileFragment = MobileFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws a NullPointerException if the object had no __typename key.
        return ClipFragment.Mobile(typename!!, mobileFragment)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClipFragment.Mobile
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MobileFragmentAdapter.toJson(writer, customScalarAdapters, value.mobileFragment)
    }
}

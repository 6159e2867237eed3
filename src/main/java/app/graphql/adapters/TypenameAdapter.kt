/*
 * Parses ClipsQuery.MobileRef in two passes over one object. The first pass reads __typename; the
 * reader then rewinds so MobileFragmentAdapter can read the fragment fields from the same object.
 * toJson writes __typename followed by whatever MobileFragmentAdapter writes, all within one
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import app.allstar.dto.MobileFragmentAdapter
import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypenameAdapter : Adapter<ClipsQuery.MobileRef> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsQuery.MobileRef {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // go back to the start of the object so the fragment can read its fields
        reader.rewind()
        val mobileFragment = MobileFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if it was missing, the !! throws only after the fragment has
        // already been parsed.
        return ClipsQuery.MobileRef(typename!!, mobileFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsQuery.MobileRef) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MobileFragmentAdapter.toJson(writer, customScalarAdapters, value.mobileFragment)
    }
}

/*
 * Reads and writes MyFollowersQuery.Data, whose single field myFollowing is a nested object that
 * ProfilesDataAdapter parses and that may be null. The loop reads until selectName finds no more
 * matching fields, so a missing myFollowing key leaves the field null. toJson always writes the
 * key, as a JSON null when the value is null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object MyFollowingAdapter3 : Adapter<MyFollowersQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.Data {
        var _myFollowing: MyFollowersQuery.MyFollowing? = null
        while (true) {
            when (validate(reader)) {
                0 -> _myFollowing = ProfilesDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyFollowersQuery.Data(
            _myFollowing
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowersQuery.Data) {
        writer.name("myFollowing")
        ProfilesDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.myFollowing)
    }

    private fun validate(reader: JsonReader): Int {
        return reader.selectName(RESPONSE_NAMES)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "myFollowing"
    )
}

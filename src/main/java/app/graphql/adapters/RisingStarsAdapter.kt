/*
 * Converts RisingStarsQuery.RisingStarsData, which carries one member, "risingStars", a list whose
 * entries are each decoded by RankedUserAdapter. fromJson collects that list with the usual
 * select-name loop, and toJson writes it back under the same key with the same adapter chain.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.RisingStarsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RisingStarsAdapter : Adapter<RisingStarsQuery.RisingStarsData> {
    val RESPONSE_NAMES = listOf("risingStars")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RisingStarsQuery.RisingStarsData {
        var _risingStars_1: List<RisingStarsQuery.RisingStar?>? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read inside out: RankedUserAdapter reads one object, nullable() allows null
                // entries, list() reads the array and the outer nullable() allows the array itself
                // to be null.
                0 -> _risingStars_1 = RankedUserAdapter.obj(false).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return RisingStarsQuery.RisingStarsData(
            risingStars = _risingStars_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RisingStarsQuery.RisingStarsData
    ) {
        writer.name("risingStars")
        RankedUserAdapter.obj(false).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.risingStars)
    }
}

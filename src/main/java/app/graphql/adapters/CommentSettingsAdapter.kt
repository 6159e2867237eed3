/*
 * Maps the promotions query's user object, with its id and comment setting, to and from
 * PromotionsQuery.User2. fromJson walks the keys by their index in RESPONSE_NAMES and stops at the
 * first index it has no branch for. toJson writes both keys in list order. Both fields are
 * nullable, so a missing or null key gives a null property rather than an error.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.PromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommentSettingsAdapter : Adapter<PromotionsQuery.User2> {
    /**
     * The JSON key "_id" maps to the property _id. Index 0 must stay the id branch.
     */
    val RESPONSE_NAMES = listOf(
        "_id",
        "commentsDisabled",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PromotionsQuery.User2 {
        var id: String? = null
        var commentsDisabled: Boolean? = null
        loop@ while (true) {
            // Index 0 is "_id" and index 1 is "commentsDisabled". Reordering RESPONSE_NAMES
            // without reordering these branches would put each value in the wrong field.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> commentsDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PromotionsQuery.User2(
            _id = id,
            commentsDisabled = commentsDisabled,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PromotionsQuery.User2,
    ) {
        writer.name("_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("commentsDisabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.commentsDisabled)
    }
}

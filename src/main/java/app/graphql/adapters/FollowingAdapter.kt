/*
 * Reads and writes MyFollowingQuery.Profiles, whose one member "following" is a list of objects
 * decoded by UserSummaryAdapter4. ProfilesAdapter2 reaches this adapter through
 * obj(false).nullable(), so it sees only the keys inside the profiles object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FollowingAdapter : Adapter<MyFollowingQuery.Profiles> {
    val RESPONSE_NAMES = listOf("following")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowingQuery.Profiles {
        var _following_1: List<MyFollowingQuery.Following>? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null but its items may not, so a JSON null gives a null list
                // and an entry like [null] fails.
                0 -> _following_1 = UserSummaryAdapter4.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "following" is absent the list stays null, which the data class accepts.
        return MyFollowingQuery.Profiles(
            following = _following_1
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowingQuery.Profiles
    ) {
        // The write chain mirrors the read chain, so a null list is written as JSON null and each
        // entry as an object.
        writer.name("following")
        UserSummaryAdapter4.obj(false).list().nullable()
            .toJson(writer, customScalarAdapters, value.following)
    }
}

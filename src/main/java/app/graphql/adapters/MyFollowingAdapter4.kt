/*
 * Converts the top-level data of a MyFollowingQuery response, whose only field is myFollowing,
 * between JSON and MyFollowingData. Both directions hand the nested object to ProfilesAdapter2,
 * wrapped so that a null value becomes JSON null and back again.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.eldetec.gg.allstar.MyFollowingQuery.MyFollowing
import com.eldetec.gg.allstar.MyFollowingQuery.MyFollowingData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object MyFollowingAdapter4 : Adapter<MyFollowingQuery.MyFollowingData> {
  val RESPONSE_FIELDS: List<String> = listOf("myFollowing")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowingData) {
    writer.name("myFollowing")
    ProfilesAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.myFollowing)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): MyFollowingData {
    var myFollowing: MyFollowing? = null
    // If the myFollowing key never appears, the result still builds, with myFollowing left null.
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> myFollowing = ProfilesAdapter2.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return MyFollowingData(
        myFollowing = myFollowing,
    )
  }
}

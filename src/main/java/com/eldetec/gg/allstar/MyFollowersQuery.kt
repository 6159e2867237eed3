/*
 * Defines a GraphQL query, built on Apollo, that asks for the followers listed under a user's
 * profiles and parses them into nested data classes. Apollo takes the query text from document(),
 * the variables from serializeVariables(), and a parser for the response from adapter(). The
 * parsed result nests as Data to MyFollowing to Profiles to a list of Follower, and each level can
 * be null. equals() and hashCode() use the three variables, so two queries built with the same
 * arguments are treated as the same.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MyFollowingAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class MyFollowersQuery(
  userId: Optional.Present<String?>,
  profiles: Boolean
) : Query<MyFollowersQuery.Data> {
  val userId: Optional<String?> = userId

  // Clips are never requested by this query.
  val clips: Boolean = false

  val profiles: Boolean = profiles

  override fun id(): String = OPERATION_ID

  override fun document(): String =
      "query MyFollowers(\$userId: String, \$clips: Boolean!, \$profiles: Boolean!) { myFollowing(userId: \$userId, clips: \$clips, profiles: \$profiles) { profiles { followers { _id avatar discord { username id avatar } faceit { nickname player_id email } username tiktok { display_name avatar } userGroup { type } rank } } } }"

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The constructor only takes a Present value, so this branch runs on every call and writes
    // userId even when the wrapped string is null.
    if (userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, userId)
    }
    // clips and profiles are declared Boolean! in document(), so both are always written; clips is
    // sent as false.
    writer.name("clips")
    BooleanAdapter.toJson(writer, customScalarAdapters, clips)
    writer.name("profiles")
    BooleanAdapter.toJson(writer, customScalarAdapters, profiles)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

  /**
   * The response JSON is parsed by MyFollowingAdapter3, wrapped as an object adapter whose
   * declared output is Data.
   */
  override fun adapter(): Adapter<Data> = MyFollowingAdapter3.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MyFollowersQuery) {
      return false
    }
    return userId == other.userId
        && clips == other.clips
        && profiles == other.profiles
  }

  /**
   * Hashes the same three fields that equals() compares, so equal queries give equal hashes; clips
   * never changes, so only userId and profiles alter the result.
   */
  override fun hashCode(): Int = (userId.hashCode() * 31 + clips.hashCode()) * 31 + profiles.hashCode()

  override fun toString(): String = "MyFollowersQuery(userId=$userId, clips=$clips, profiles=$profiles)"

  data class Discord(
    val username: String?,
    val id: String?,
    val avatar: String?
  )

  data class Faceit(
    val nickname: String?,
    val player_id: String?,
    val email: String?
  )

  data class UserGroup(
    val type: String?
  )

  data class Tiktok(
    val display_name: String?,
    val avatar: String?
  )

  /**
   * The fields match the followers selection in document(), and every one of them is nullable.
   */
  data class Follower(
    val _id: String?,
    val avatar: String?,
    val discord: Discord?,
    val faceit: Faceit?,
    val username: String?,
    val tiktok: Tiktok?,
    val userGroup: UserGroup?,
    val rank: String?
  )

  data class Profiles(
    val followers: List<Follower>?
  )

  data class MyFollowing(
    val profiles: Profiles?
  )

  data class Data(
    val myFollowing: MyFollowing?
  ) : Query.Data

  companion object Utils {
    /**
     * Returned by id() beside the query text.
     */
    const val OPERATION_ID: String =
        "feca9e74ff6a1510c962e3f50285a68a1879ff9833d61002065c98eda5612ec7"

    const val OPERATION_NAME: String = "MyFollowers"
  }
}

/*
 * Describes the GetUserProfile GraphQL query for Apollo through its optional user argument, a
 * fixed operation id and query text, and nested data classes that model the reply. When the query
 * runs, serializeVariables writes the variables and the adapter from UserProfileQueryAdapter turns
 * the response JSON into Data. Data holds a nullable userProfile whose profile, stats and user
 * parts mirror the selection sets in the query text. The user part carries its fields in
 * UserFragment.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.UserProfileQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.allstar.dto.UserFragment
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * The user argument defaults to Optional.Absent, so a query built without an argument sends no
 * user variable.
 */
data class GetUserProfileQuery(
  val user: Optional<String?> = Optional.Absent
) : Query<GetUserProfileQuery.Data> {
  /**
   * Returned as the operation id. It is a fixed value stored next to the document text and is not
   * computed from it here.
   */
  override fun id(): String = "992f5f14b528a6cd2bba646c05660ca2f03b0f880d4468de2205271eabcc04c5"

  override fun name(): String = "GetUserProfile"

  override fun document(): String =
      "query GetUserProfile(${'$'}user: String) { userProfile(user: ${'$'}user) { profile { appVersion createdDate gamersClub { enabled steamId64 } id profile { countryCode locale socials { instagram steam tiktok twitch twitter youtube } youtubeChannels } settings { usernameChange } username } stats { totalViews totalClips } user { __typename ...UserFragment } } }  fragment UserFragment on User { _id admin avatar createdDate credits { providerName updated createdDate } discord { username id avatar usedForSignUp } discordSignUp emailVerified faceit { nickname player_id email usedForSignUp } ftue { hasCompleted } rank scope steam { steamid personaname active usedForSignUp } tiktok { display_name avatar hasUploadScope usedForSignUp } userGroup { active type updated createdDate expires paymentDate } ftue { hasCompleted isCS step stepHistory gameSelection } scope rank discordSignUp emailVerified createdDate username commentsDisabled blockedUsers }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only Present writes the key. Optional.Present(null) still writes user with a null value,
    // while Absent leaves the key out entirely.
    if (user is Optional.Present) {
      writer.name("user")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, user)
    }
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

  /**
   * Obtains the Data adapter by calling obj(false) on UserProfileQueryAdapter. Parsing into the
   * classes below happens in that adapter.
   */
  override fun adapter(): Adapter<Data> = UserProfileQueryAdapter.obj(false)

  data class Data(
    val userProfile: UserProfile?
  ) : Query.Data

  /**
   * Each part is nullable, so a reply may carry any mix of profile, stats and user.
   */
  data class UserProfile(
    val profile: Profile?,
    val stats: Stats?,
    val user: User?
  )

  data class Profile(
    val appVersion: String?,
    val createdDate: String?,
    val gamersClub: List<GamersClub>?,
    val id: String?,
    val profile: Profile1?,
    val settings: Settings?,
    val username: String?
  )

  /**
   * gamersClub is a list, so a profile can hold several of these entries.
   */
  data class GamersClub(
    val enabled: Boolean?,
    val steamId64: String?
  )

  data class Profile1(
    val countryCode: String?,
    val locale: String?,
    val socials: Socials?,
    val youtubeChannels: List<String>?
  )

  data class Socials(
    val instagram: String?,
    val steam: String?,
    val tiktok: String?,
    val twitch: String?,
    val twitter: String?,
    val youtube: String?
  )

  data class Settings(
    val usernameChange: Int?
  )

  data class Stats(
    val totalViews: String?,
    val totalClips: String?
  )

  /**
   * Here __typename is non-null and is read together with the UserFragment fields from the same
   * user object.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )
}

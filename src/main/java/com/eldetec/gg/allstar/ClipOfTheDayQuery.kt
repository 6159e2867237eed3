/*
 * Represents the ClipOfTheDay GraphQL operation as an Apollo Kotlin Query that takes no variables.
 * The id, document and name methods hand Apollo the constants from the companion object. Parsing
 * goes through ClipOfTheDayWrapperAdapter, which turns the response into Data, and from there into
 * the nested data classes. Those classes follow the selection set in OPERATION_DOCUMENT field by
 * field, so a change to the document needs matching changes to the classes and the adapter.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ClipOfTheDayWrapperAdapter
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The ClipOfTheDay GraphQL query and the types of its response.
 */
class ClipOfTheDayQuery() : Query<ClipOfTheDayQuery.Data> {
  companion object {
    const val OPERATION_ID: String = "88df85da6cb56a09197b859e6ed123a952cb089e2fee9b36262c2a440a8c5d70"
    const val OPERATION_DOCUMENT: String = "query ClipOfTheDay { clipOfTheDay { _id clipTitle clipLink clipLinkHLS clipImageThumb personalizations { cards { _id ui { title } facet { type } } } mobile { clipLink aspectRatio resolution cf { hls dash thumbnail downloadUrl } clipImageThumb status } comments { count reaction } user { _id avatar discord { username id avatar } faceit { nickname player_id email } tiktok { display_name avatar } userGroup { type active createdDate expires paymentDate updated } rank credits { createdDate providerName updated } discordSignUp emailVerified createdDate ftue { hasCompleted isCS step stepHistory } scope steam { steamid personaname } } cf { dash downloadUrl hls readyToStream thumbnail } commentsDisabled } }"
    const val OPERATION_NAME: String = "ClipOfTheDay"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The operation declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * The root field is named "data" and typed with the schema's Query type. It is fully qualified
   * because the imported Query is Apollo's interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

  /**
   * obj wraps the wrapper adapter as an object adapter that produces Data.
   */
  override fun adapter(): Adapter<Data> = ClipOfTheDayWrapperAdapter.obj(false)

  /**
   * The query holds no state, so any two instances are equal. hashCode returns the class hash to
   * stay consistent with this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ClipOfTheDayQuery::class

  override fun hashCode(): Int = ClipOfTheDayQuery::class.hashCode()

  /**
   * clipOfTheDay is null when the server returns no clip for the field.
   */
  data class Data(
    val clipOfTheDay: ClipOfTheDay?,
  ) : Query.Data

  /**
   * mobile may contain null elements, while elements of comments are non-null. Callers must
   * null-check each mobile entry.
   */
  data class ClipOfTheDay(
    val _id: String?,
    val clipTitle: String?,
    val clipLink: String?,
    val clipLinkHLS: String?,
    val clipImageThumb: String?,
    val personalizations: Personalizations?,
    val mobile: List<Mobile?>?,
    val comments: List<Comment>?,
    val user: User?,
    val cf: Cf1?,
    val commentsDisabled: Boolean?,
  )

  data class Personalizations(
    val cards: List<Card?>?,
  )

  data class Mobile(
    val clipLink: String?,
    val aspectRatio: String?,
    val resolution: String?,
    val cf: Cf?,
    val clipImageThumb: String?,
    val status: String?,
  )

  data class Comment(
    val count: Int?,
    val reaction: reaction?,
  )

  data class User(
    val _id: String?,
    val avatar: String?,
    val discord: Discord?,
    val faceit: Faceit?,
    val tiktok: Tiktok?,
    val userGroup: UserGroup?,
    val rank: String?,
    val credits: Credits?,
    val discordSignUp: Boolean?,
    val emailVerified: Boolean?,
    val createdDate: String?,
    val ftue: Ftue?,
    val scope: List<String?>?,
    val steam: Steam?,
  )

  /**
   * This is the clip-level cf selection, which includes readyToStream. Cf is the smaller selection
   * under mobile, so the two cannot be swapped.
   */
  data class Cf1(
    val dash: String?,
    val downloadUrl: String?,
    val hls: String?,
    val readyToStream: Boolean?,
    val thumbnail: String?,
  )

  /**
   * _id and ui are the only non-nullable fields in the response types, so parsing depends on both
   * being present for every card.
   */
  data class Card(
    val _id: String,
    val ui: Ui,
    val facet: Facet?,
  )

  data class Cf(
    val hls: String?,
    val dash: String?,
    val thumbnail: String?,
    val downloadUrl: String?,
  )

  data class Discord(
    val username: String?,
    val id: String?,
    val avatar: String?,
  )

  data class Faceit(
    val nickname: String?,
    val player_id: String?,
    val email: String?,
  )

  data class Tiktok(
    val display_name: String?,
    val avatar: String?,
  )

  data class UserGroup(
    val type: String?,
    val active: Boolean?,
    val createdDate: String?,
    val expires: String?,
    val paymentDate: String?,
    val updated: String?,
  )

  data class Credits(
    val createdDate: String?,
    val providerName: String?,
    val updated: String?,
  )

  data class Ftue(
    val hasCompleted: Boolean?,
    val isCS: Boolean?,
    val step: String?,
    val stepHistory: List<String?>?,
  )

  data class Steam(
    val steamid: String?,
    val personaname: String?,
  )

  data class Ui(
    val title: String?,
  )

  /**
   * type is a list of strings, not a single value, and each element may be null.
   */
  data class Facet(
    val type: List<String?>?,
  )
}

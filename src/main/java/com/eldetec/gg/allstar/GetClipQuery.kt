/*
 * Defines a GraphQL query for the Apollo Kotlin client that fetches one clip by its identifier,
 * along with its media variants, comments, owner profile and properties. The nested data classes
 * mirror the selection set in OPERATION_DOCUMENT field for field. The client sends the document or
 * its id with clipId written by serializeVariables, and GetClipAdapter turns the JSON response
 * into Data.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.GetClipAdapter
import com.eldetec.gg.allstar.type.reaction

/**
 * clipId is the only variable. It is sent as $clipId and passed to the server field's
 * clipIdentifier argument.
 */
data class GetClipQuery(val clipId: String):
	com.apollographql.apollo3.api.Query<GetClipQuery.Data> {
  /**
   * getClip is nullable, so a response without a clip still yields a Data value.
   */
  data class Data(
		val getClip: GetClip?
	): com.apollographql.apollo3.api.Query.Data

  /**
   * Each property matches a field selected under getClip in OPERATION_DOCUMENT. Adding a property
   * here without adding it to the document string, or the reverse, breaks the match between
   * document and model.
   */
  data class GetClip(
		val _id: String?,
		val username: String?,
		val shareId: String?,
		val clipTitle: String?,
		val clipLink: String?,
		val clipLinkHLS: String?,
		val clipImageThumb: String?,
		val clipSnapshot: String?,
		val clipLength: Double?,
		val personalizations: Personalizations?,
		val mobile: List<Mobile>?,
		val comments: List<Comment>?,
		val user: User?,
		val cf: Cf1?,
		val clipProperties: List<ClipProperty>?,
		val partner: Partner?,
		val views: Int?,
		val game: Int?,
		val isRemixable: Boolean?,
		val status: String?,
		val commentsDisabled: Boolean?,
		val favorite: Boolean?,
	)

  data class Personalizations(
		val cards: List<Card>?,
	)

  /**
   * _id and ui are the only non-nullable properties anywhere in this model tree.
   */
  data class Card(
		val _id: String,
		val ui: Ui,
		val facet: Facet?,
	)

  data class Ui(
		val title: String?,
	)

  data class Facet(
		val type: List<String>?,
	)

  data class Mobile(
		val clipLink: String?,
		val aspectRatio: String?,
		val resolution: String?,
		val cf: Cf?,
		val clipImageThumb: String?,
		val status: String?,
	)

  /**
   * Cf holds the cf selection inside each mobile entry. Cf1 has the same shape but holds the
   * clip-level cf, so the two nested selections get separate classes.
   */
  data class Cf(
		val hls: String?,
		val dash: String?,
		val thumbnail: String?,
		val downloadUrl: String?,
	)

  /**
   * reaction is the schema type imported from the type package, not a plain string.
   */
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
		val scope: List<String>?,
		val steam: Steam?,
		val commentsDisabled: Boolean?,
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
		val stepHistory: List<String>?,
	)

  data class Steam(
		val steamid: String?,
		val personaname: String?,
	)

  data class Cf1(
		val hls: String?,
		val dash: String?,
		val thumbnail: String?,
		val downloadUrl: String?,
	)

  data class ClipProperty(
		val value: String?,
		val category: String?,
		val key: String?,
		val displayType: String?,
		val _id: String?,
	)

  data class Partner(
		val useCase: String?,
	)

  companion object {
    const val OPERATION_ID: String =
        "b8314a8ceba8c96f64aed928ce53818691bb0501823e62513e1c0987fd8d1b45"
    // ${'$'} produces a literal dollar sign, because a bare $clipId inside a Kotlin string would
    // be read as a template reference.
    val OPERATION_DOCUMENT: String =
        "query GetClip(${'$'}clipId: String!) { getClip(clipIdentifier: ${'$'}clipId) { _id username shareId clipTitle clipLink clipLinkHLS clipImageThumb clipSnapshot clipLength personalizations { cards { _id ui { title } facet { type } } } mobile { clipLink aspectRatio resolution cf { hls dash thumbnail downloadUrl } clipImageThumb status } comments { count reaction } user { _id avatar discord { username id avatar } faceit { nickname player_id email } tiktok { display_name avatar } userGroup { type active createdDate expires paymentDate updated } rank credits { createdDate providerName updated } discordSignUp emailVerified createdDate ftue { hasCompleted isCS step stepHistory } scope steam { steamid personaname } commentsDisabled } cf { hls dash thumbnail downloadUrl } clipProperties { value category key displayType _id } partner { useCase } views game isRemixable status commentsDisabled favorite } }"
    val OPERATION_NAME: String = "GetClip"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes a single name/value pair. The name must stay "clipId" to match the variable declared in
   * the document.
   */
  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
      writer.name("clipId")
		  com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, clipId)
  }

  /**
   * The root field is named data and typed as the schema's Query root type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

  /**
   * Wraps GetClipAdapter as an object adapter, and false turns off buffering of the response
   * object.
   */
  override fun adapter(): Adapter<Data> =
      GetClipAdapter.obj(false)
}

/*
 * Describes an Apollo GraphQL mutation that marks one clip as a favorite. serializeVariables
 * writes clipId into the request, document supplies the operation text, and adapter turns the
 * response into Data. In Data, a nullable favoriteCreate holds a success flag and a list of
 * errors.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.FavoriteCreateAdapter
import com.eldetec.gg.allstar.type.ErrorCode

class FavoriteCreateMutation(
  val clipId: String
) : com.apollographql.apollo3.api.Mutation<FavoriteCreateMutation.Data> {
  /**
   * A fixed operation identifier, kept as a literal rather than computed from document().
   */
  public override fun id(): String = "331af9c3bd01616fb20aacda0709426012e2220334549caae7c2c7625641e086"

  public override fun name(): String = "FavoriteCreate"

  // Writes the operation variables
  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // This name must match the $clipId variable declared in document(); that variable is String!,
    // so a request without it is invalid.
    writer.name("clipId")
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, clipId)
  }

  // Response adapter
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()

  /**
   * obj(false) wraps the generated adapter without buffering the object first.
   */
  public override fun adapter(): Adapter<Data> =
      FavoriteCreateAdapter.obj(false)

  // Operation document
  public override fun document(): String =
      "mutation FavoriteCreate(\$clipId: String!) { favoriteCreate(clipId: \$clipId) { success errors { message field code } } }"

  /**
   * Equality looks only at clipId, so two mutations for the same clip compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FavoriteCreateMutation) return false

    if (clipId != other.clipId) return false

    return true
  }

  /**
   * The hash matches equals: it uses clipId alone.
   */
  public override fun hashCode(): Int = clipId.hashCode()

  public override fun toString(): String =
      "FavoriteCreateMutation(clipId=$clipId)"

  public data class Data(
    public val favoriteCreate: FavoriteCreate?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  public data class FavoriteCreate(
    public val success: Boolean,
    public val errors: List<Error>,
  )

  /**
   * message, field and code map one to one to the fields selected under errors in document().
   */
  public data class Error(
    public val message: String,
    public val field: String,
    public val code: ErrorCode,
  )
}

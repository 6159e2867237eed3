/*
 * Describes an Apollo GraphQL mutation that removes one clip from favorites. It has the same shape
 * as the create mutation: clipId is the only variable, and the response is read into Data, whose
 * nullable favoriteDelete holds errors and a success flag. Instances are equal, and hash alike,
 * exactly when their clipId strings match.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.FavoriteDeleteAdapter
import com.eldetec.gg.allstar.type.ErrorCode

class FavoriteDeleteMutation(
  val clipId: String
) : com.apollographql.apollo3.api.Mutation<FavoriteDeleteMutation.Data> {
  /**
   * A fixed operation identifier, stored as a literal and not derived from document() at runtime.
   */
  public override fun id(): String = "a151993e5c71d41a01b33e2d3c7490f214d9e59f4af8b5c4786a9890b9cd1b49"

  public override fun name(): String = "FavoriteDelete"

  // Writes the operation variables
  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // The key has to match the $clipId variable name in document(); the value is written as a
    // plain JSON string.
    writer.name("clipId")
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, clipId)
  }

  // Response adapter
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()

  /**
   * The response is read by FavoriteDeleteAdapter, wrapped by obj without buffering.
   */
  public override fun adapter(): Adapter<Data> =
      FavoriteDeleteAdapter.obj(false)

  // Operation document
  public override fun document(): String =
      "mutation FavoriteDelete(\$clipId: String!) { favoriteDelete(clipId: \$clipId) { errors { message code field } success } }"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FavoriteDeleteMutation) return false

    if (clipId != other.clipId) return false

    return true
  }

  public override fun hashCode(): Int = clipId.hashCode()

  public override fun toString(): String =
      "FavoriteDeleteMutation(clipId=$clipId)"

  public data class Data(
    public val favoriteDelete: FavoriteDelete?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * The property order follows the selection in document(), with errors before success.
   */
  public data class FavoriteDelete(
    public val errors: List<Error>,
    public val success: Boolean,
  )

  /**
   * message, code and field each come from the matching field in the errors selection.
   */
  public data class Error(
    public val message: String,
    public val code: ErrorCode,
    public val field: String,
  )
}
